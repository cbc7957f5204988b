// Stands for kotlin.jvm.internal.Ref.LongRef (R8 name Z1.o_2; field d = element).
package Z1;

public final class o_2 {
    public long d;
}
