// Stands for kotlin.jvm.internal.Intrinsics (kotlin-stdlib).
package app.checks;

public final class Intrinsics {
    public static void checkNotNullExpression(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
