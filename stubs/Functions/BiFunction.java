// Stands for kotlin.jvm.functions.Function2 (kotlin-stdlib), as the R8-named Y1.p_2; implementors define invoke or create.
package Functions;

public interface BiFunction extends Y1.p_2 {
    // Each default calls the next (invoke, create, c); implementors override any one of them.
    @Override
    default Object invoke(Object p1, Object p2) {
        return create(p1, p2);
    }

    default Object create(Object p1, Object p2) {
        return c(p1, p2);
    }

    @Override
    default Object c(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
