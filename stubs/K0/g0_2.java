// Stands for kotlin.ResultKt (R8 name K0.g0_2; a = createFailure, b = throwOnFailure).
package K0;

public final class g0_2 {
    private g0_2() {}

    public static Object a(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }

    public static void b(Object result) { kotlin.ResultKt.throwOnFailure(result); }
}
