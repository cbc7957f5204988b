// Stands for kotlin.jvm.functions.Function0 (kotlin-stdlib), as the R8-named Y1.a_2; implementors define invoke or call.
package app.functions;

public interface Callable2 extends Y1.a_2 {
    // Each default calls the next (invoke, call, a); implementors override any one of them.
    @Override
    default Object invoke() {
        return call();
    }

    default Object call() {
        return a();
    }

    @Override
    default Object a() {
        return invoke();
    }
}
