// Stands for kotlin.jvm.internal.FunctionReferenceImpl (kotlin-stdlib), a bound function reference.
package runtime;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class BoundFunctionRef extends FunctionReferenceImpl {
    public BoundFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
