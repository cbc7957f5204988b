/*
 * Holds a prepared T9 lookup state together with the state it came from, a cursor, learning data
 * and a prefix reserve, as one value object with field-wise equality. All fields are final and are
 * set only in the constructor.
 */
package app.pinyin;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/** Prepared T9 lookup state together with its source state, cursor, learning data and prefix reserve. */
public final class T9PreparedInventory {
    public final T9LookupState state;
    public final T9LookupState sourceState;
    public final Cursor2 cursor;
    public final ResolverPair learning;
    public final Map<?, ?> prefixReserve;

    public T9PreparedInventory(
            T9LookupState state,
            T9LookupState sourceState,
            Cursor2 cursor,
            ResolverPair learning,
            Map<?, ?> prefixReserve
    ) {
        this.state = state;
        this.sourceState = sourceState;
        this.cursor = cursor;
        this.learning = learning;
        this.prefixReserve = prefixReserve;
    }

    /**
     * Two instances are equal when all five fields are pairwise equal; Intrinsics.areEqual treats
     * two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof T9PreparedInventory)) {
            return false;
        }
        T9PreparedInventory other = (T9PreparedInventory) o;
        if (!Intrinsics.areEqual(state, other.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(sourceState, other.sourceState)) {
            return false;
        }
        if (!Intrinsics.areEqual(cursor, other.cursor)) {
            return false;
        }
        if (!Intrinsics.areEqual(learning, other.learning)) {
            return false;
        }
        if (!Intrinsics.areEqual(prefixReserve, other.prefixReserve)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the five field hashes with the usual multiply-by-31 chain, so equal objects
        // hash alike; it calls hashCode on each field directly and therefore expects every field
        // to be non-null.
        int result = state.hashCode() * 31;
        result = (sourceState.hashCode() + result) * 31;
        result = (cursor.hashCode() + result) * 31;
        result = (learning.hashCode() + result) * 31;
        return prefixReserve.hashCode() + result;
    }

    @Override
    public String toString() {
        // Lists all five fields by name, as T9PreparedInventory(state=..., sourceState=...,
        // cursor=..., learning=..., prefixReserve=...).
        return "T9PreparedInventory(state=" + state + ", sourceState=" + sourceState + ", cursor=" + cursor + ", learning=" + learning
                + ", prefixReserve=" + prefixReserve + ")";
    }
}
