// Stands for kotlin.jvm.functions.Function1 (kotlin-stdlib); implementors define invoke or test.
package callbacks;

public interface Transformer extends kotlin.jvm.functions.Function1 {
    @Override
    default Object invoke(Object p1) {
        return test(p1);
    }

    default Object test(Object p1) {
        return invoke(p1);
    }
}
