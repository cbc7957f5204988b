// Stands for kotlin.Pair (kotlin-stdlib); the recovered code reads its fields directly.
package outcome;

import java.util.Objects;

public final class OutcomePair {
    public final Object value;
    public final Object extra;

    public OutcomePair(Object value, Object extra) {
        this.value = value;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OutcomePair && Objects.equals(value, ((OutcomePair) other).value) && Objects.equals(extra, ((OutcomePair) other).extra);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value) * 31 + Objects.hashCode(extra);
    }

    @Override
    public String toString() {
        return "(" + value + ", " + extra + ")";
    }
}
