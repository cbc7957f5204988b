// Stands for kotlin.jvm.internal.Ref.IntRef (R8 name Z1.n_2; field d = element).
package Z1;

public final class n_2 {
    public int d;
}
