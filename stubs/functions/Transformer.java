// Stands for kotlin.jvm.functions.Function1 (kotlin-stdlib); implementors define invoke or transform.
package functions;

public interface Transformer extends kotlin.jvm.functions.Function1 {
    @Override
    default Object invoke(Object p1) {
        return transform(p1);
    }

    default Object transform(Object p1) {
        return invoke(p1);
    }
}
