/*
 * Adapts an InputActionHandler to a no-argument Kotlin function: each invoke passes the flag fixed
 * at construction to the handler and returns Unit.
 */
package app.pinyin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagDispatcher implements Function0 {
    public final InputActionHandler callback;
    public final boolean flag;

    public FlagDispatcher(InputActionHandler callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.flag);
        return Unit.INSTANCE;
    }
}
