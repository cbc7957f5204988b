// Stands for kotlin.Triple (R8 name N1.h_2; fields d = first, e = second, f = third).
package N1;

public final class h_2<A, B, C> implements java.io.Serializable {
    public final A d;
    public final B e;
    public final C f;

    public h_2(A first, B second, C third) {
        this.d = first;
        this.e = second;
        this.f = third;
    }

    private kotlin.Triple<A, B, C> triple() { return new kotlin.Triple<>(d, e, f); }

    @Override
    public boolean equals(Object other) { return other instanceof h_2 && triple().equals(((h_2<?, ?, ?>) other).triple()); }

    @Override
    public int hashCode() { return triple().hashCode(); }

    @Override
    public String toString() { return triple().toString(); }
}
