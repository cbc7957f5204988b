// Stands for kotlin.Pair (kotlin-stdlib); the recovered code reads its fields directly.
package app.tuples;

import java.util.Objects;

public final class KeyValue {
    public final Object first;
    public final Object second;

    public KeyValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyValue && Objects.equals(first, ((KeyValue) other).first) && Objects.equals(second, ((KeyValue) other).second);
    }

    @Override
    public int hashCode() {
        // With first null and second "a", 0 * 31 + 97 gives 97.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
