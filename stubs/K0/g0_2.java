// Stands for kotlin.ResultKt (R8 name K0.g0_2; b = throwOnFailure), kept for TypedDelegate.kt: Kotlin code cannot call the stdlib's internal throwOnFailure.
package K0;

public final class g0_2 {
    private g0_2() {}

    public static void b(Object result) { kotlin.ResultKt.throwOnFailure(result); }
}
