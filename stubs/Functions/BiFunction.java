// Stands for kotlin.jvm.functions.Function2 (kotlin-stdlib); implementors define invoke or create.
package Functions;

public interface BiFunction extends kotlin.jvm.functions.Function2 {
    @Override
    default Object invoke(Object p1, Object p2) {
        return create(p1, p2);
    }

    default Object create(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
