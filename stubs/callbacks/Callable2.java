// Stands for kotlin.jvm.functions.Function0 (kotlin-stdlib); implementors define invoke or call.
package callbacks;

public interface Callable2 extends kotlin.jvm.functions.Function0 {
    @Override
    default Object invoke() {
        return call();
    }

    default Object call() {
        return invoke();
    }
}
