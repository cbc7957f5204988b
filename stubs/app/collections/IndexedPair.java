// Stands for kotlin.collections.IndexedValue (kotlin-stdlib); the recovered code reads its fields directly.
package app.collections;

import java.util.Objects;

public final class IndexedPair {
    public final int index;
    public final Object value;

    public IndexedPair(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndexedPair && index == ((IndexedPair) other).index && Objects.equals(value, ((IndexedPair) other).value);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(index) * 31 + Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ")";
    }
}
