// Stands for kotlin.jvm.internal.PropertyReference1Impl (kotlin-stdlib).
package runtime;

public class PropertyRef extends kotlin.jvm.internal.PropertyReference1Impl {
    public PropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
