// Stands for kotlin.jvm.functions.Function1 (kotlin-stdlib), as the R8-named Y1.l_2; implementors define invoke or open.
package app.common;

public interface InputStreamOpener extends Y1.l_2 {
    // Each default calls the next (invoke, open, e); implementors override any one of them.
    @Override
    default Object invoke(Object p1) {
        return open(p1);
    }

    default Object open(Object p1) {
        return e(p1);
    }

    @Override
    default Object e(Object p1) {
        return invoke(p1);
    }
}
