// Stands for kotlin.jvm.internal.FunctionReferenceImpl (R8 name Z1.f_2; field e = the bound receiver).
package Z1;

public abstract class f_2 extends kotlin.jvm.internal.FunctionReferenceImpl {
    protected final Object e;

    public f_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
        this.e = getBoundReceiver();
    }

    public f_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.e = getBoundReceiver();
    }
}
