// Stands for kotlin.jvm.internal.Intrinsics (kotlin-stdlib).
package app.checks;

/**
 * Forwards both checks unchanged to Kotlin's Intrinsics.
 */
public final class ParamCheck {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }
}
