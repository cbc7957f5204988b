// Stands for kotlin.jvm.functions.Function1 (kotlin-stdlib), as the R8-named Y1.l_2; implementors define invoke or test.
package callbacks;

public interface Transformer extends Y1.l_2 {
    // Each default calls the next (invoke, test, e); implementors override any one of them.
    @Override
    default Object invoke(Object p1) {
        return test(p1);
    }

    default Object test(Object p1) {
        return e(p1);
    }

    @Override
    default Object e(Object p1) {
        return invoke(p1);
    }
}
