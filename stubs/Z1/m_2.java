// Stands for kotlin.jvm.internal.Ref.BooleanRef (R8 name Z1.m_2; field d = element).
package Z1;

public final class m_2 {
    public boolean d;
}
