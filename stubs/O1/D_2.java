// Stands for kotlin.collections.IndexedValue (R8 name O1.D_2; fields a = index, b = value).
package O1;

public final class D_2 {
    public final int a;
    public final Object b;

    public D_2(int index, Object value) {
        this.a = index;
        this.b = value;
    }

    private kotlin.collections.IndexedValue indexed() { return new kotlin.collections.IndexedValue(a, b); }

    @Override
    public boolean equals(Object other) { return other instanceof D_2 && indexed().equals(((D_2) other).indexed()); }

    @Override
    public int hashCode() { return indexed().hashCode(); }

    @Override
    public String toString() { return indexed().toString(); }
}
