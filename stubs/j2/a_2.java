// Stands for the continuation of SafeFlow.collect (R8 name j2.a_2): e = context, g = saved collector, h = result, j = label.
package j2;

import kotlin.coroutines.CoroutineContext;

public final class a_2 extends T1.c_2 {
    public final d flow;
    public final CoroutineContext e;
    public T1.c_2 g;
    public Object h;
    public int j;

    public a_2(d flow, R1.d completion) {
        super(completion);
        this.flow = flow;
        this.e = completion.getContext();
    }

    @Override
    protected Object invokeSuspend(Object result) {
        h = result;
        j |= Integer.MIN_VALUE;
        // On resumption collect reads the collector from g; it is passed only because the parameter is non-null.
        return flow.n((e_2) g, this);
    }
}
