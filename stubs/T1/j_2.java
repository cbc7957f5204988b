// Stands for kotlin.coroutines.jvm.internal.SuspendLambda (R8 name T1.j_2).
package T1;

import kotlin.coroutines.Continuation;

public abstract class j_2 extends c_2 {
    protected j_2(Continuation<Object> completion) {
        super(completion);
    }
}
