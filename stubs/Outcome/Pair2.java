// Stands for kotlin.Pair (kotlin-stdlib); the recovered code reads its fields directly.
package Outcome;

import java.util.Objects;

public final class Pair2 {
    public final Object candidate;
    public final Object items;

    public Pair2(Object candidate, Object items) {
        this.candidate = candidate;
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Pair2 && Objects.equals(candidate, ((Pair2) other).candidate) && Objects.equals(items, ((Pair2) other).items);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(candidate) * 31 + Objects.hashCode(items);
    }

    @Override
    public String toString() {
        return "(" + candidate + ", " + items + ")";
    }
}
