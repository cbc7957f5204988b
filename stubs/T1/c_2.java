// Stands for kotlin.coroutines.jvm.internal.ContinuationImpl (R8 name T1.c_2), extending it: k = releaseIntercepted.
package T1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl implements R1.d {
    protected c_2(Continuation<Object> completion) {
        super(completion);
    }

    public void k() {
        releaseIntercepted();
    }
}
