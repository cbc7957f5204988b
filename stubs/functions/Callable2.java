// Stands for kotlin.jvm.functions.Function0 (kotlin-stdlib); implementors define invoke or call.
package functions;

public interface Callable2 extends Y1.a_2 {
    @Override
    default Object invoke() {
        return call();
    }

    default Object call() {
        return invoke();
    }

    @Override
    default Object a() {
        return invoke();
    }
}
