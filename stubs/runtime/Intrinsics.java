// Stands for kotlin.jvm.internal.Intrinsics (kotlin-stdlib).
package runtime;

public final class Intrinsics {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
