// Stands for kotlin.jvm.functions.Function1 (kotlin-stdlib); implementors define invoke or apply.
package Functions;

public interface Transformer extends kotlin.jvm.functions.Function1 {
    @Override
    default Object invoke(Object p1) {
        return apply(p1);
    }

    default Object apply(Object p1) {
        return invoke(p1);
    }
}
