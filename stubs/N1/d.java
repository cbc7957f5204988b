// Stands for kotlin.Pair (R8 name N1.d; fields d = first, e = second).
package N1;

public final class d<A, B> implements java.io.Serializable {
    public final A d;
    public final B e;

    public d(A first, B second) {
        this.d = first;
        this.e = second;
    }

    public kotlin.Pair<A, B> toPair() { return new kotlin.Pair<>(d, e); }

    @Override
    public boolean equals(Object other) { return other instanceof d && toPair().equals(((d<?, ?>) other).toPair()); }

    @Override
    public int hashCode() { return toPair().hashCode(); }

    @Override
    public String toString() { return toPair().toString(); }
}
