// Stands for kotlinx.coroutines.flow.internal.SafeCollector (R8 name k2.m_2), forwarding to it: k = releaseIntercepted.
package k2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class m_2 extends T1.c_2 implements j2.e_2 {
    private final SafeCollector<Object> collector;

    public m_2(j2.e_2 collector, CoroutineContext context) {
        super(null);
        this.collector = new SafeCollector<>(collector, context);
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }

    @Override
    public void k() {
        collector.releaseIntercepted();
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // Never resumed itself: emit hands the caller's continuation to SafeCollector.
        return result;
    }
}
