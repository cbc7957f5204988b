// Stands for kotlin.jvm.internal.Ref.ObjectRef (R8 name Z1.p_2; field d = element).
package Z1;

public final class p_2 {
    public Object d;
}
