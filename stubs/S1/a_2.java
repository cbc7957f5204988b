// Stands for kotlin.coroutines.intrinsics.CoroutineSingletons (R8 name S1.a_2): COROUTINE_SUSPENDED.
package S1;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {}
}
