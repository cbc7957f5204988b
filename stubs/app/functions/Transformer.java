// Stands for kotlin.jvm.functions.Function1 (kotlin-stdlib), as the R8-named Y1.l_2; implementors define invoke or transform.
package app.functions;

public interface Transformer extends Y1.l_2 {
    // Each default calls the next (invoke, transform, e); implementors override any one of them.
    @Override
    default Object invoke(Object p1) {
        return transform(p1);
    }

    default Object transform(Object p1) {
        return e(p1);
    }

    @Override
    default Object e(Object p1) {
        return invoke(p1);
    }
}
