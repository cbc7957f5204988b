// Stands for kotlin.jvm.internal.PropertyReference1Impl (R8 name Z1.k; h = get).
package Z1;

public abstract class k extends kotlin.jvm.internal.PropertyReference1Impl {
    public k(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    public abstract Object h(Object receiver);

    @Override
    public Object get(Object receiver) { return h(receiver); }
}
