// Stands for kotlin.Pair (kotlin-stdlib); the recovered code reads its fields directly.
package tuples;

import java.util.Objects;

public final class PairValue {
    public final Object first;
    public final Object second;

    public PairValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PairValue && Objects.equals(first, ((PairValue) other).first) && Objects.equals(second, ((PairValue) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
