// Stands for kotlin.jvm.internal.Intrinsics.Kotlin (R8 name Z1.g_2), the owner class of references to local functions.
package Z1;

public final class g_2 {
    private g_2() {}
}
