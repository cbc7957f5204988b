/*
 * One page of candidates, with the offset for the next page and a flag for whether more remain.
 * Equality, hashing and toString cover all three fields.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.List;

public final class WubiRimePage {
    public final List candidates;
    public final int nextOffset;
    public final boolean hasMore;

    public WubiRimePage(List candidates, int nextOffset, boolean hasMore) {
        // The candidates list must be non-null; nextOffset is stored without range checks.
        Checks.ParamCheck.checkNotNullParameter(candidates, "candidates");
        this.candidates = candidates;
        this.nextOffset = nextOffset;
        this.hasMore = hasMore;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WubiRimePage)) {
            return false;
        }
        WubiRimePage other = (WubiRimePage) obj;
        if (!Checks.ParamCheck.areEqual(this.candidates, other.candidates) || this.nextOffset != other.nextOffset || this.hasMore != other.hasMore) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.hasMore) + Hashing.HashUtils.hashInt(this.nextOffset, this.candidates.hashCode() * 31, 31);
    }

    public final String toString() {
        return "WubiRimePage(candidates=" + this.candidates + ", nextOffset=" + this.nextOffset + ", hasMore=" + this.hasMore + ")";
    }

    // Bits of mask select defaults for the omitted arguments
    public WubiRimePage(ArrayList candidates, int nextOffset, boolean hasMore, int mask) {
        // Bit 1 substitutes an empty list, bit 2 an offset of 0, and bit 4 a false hasMore. For
        // example, mask 6 keeps the candidates but resets the offset and the flag.
        this((mask & 1) != 0 ? CollectionOps.EmptyList.INSTANCE : candidates, (mask & 2) != 0 ? 0 : nextOffset, (mask & 4) != 0 ? false : hasMore);
    }
}
