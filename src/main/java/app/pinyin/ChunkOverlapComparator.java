/*
 * Compares two IndexedPair wrappers by the ChunkOverlap key of their values.
 */
package app.pinyin;

import java.util.Comparator;

/** Orders indexed scored candidates by their ChunkOverlap key, the larger key first. */
public final class ChunkOverlapComparator implements Comparator {
    public final int kind;
    public final ChunkOverlap overlap;
    public final String topText;

    public ChunkOverlapComparator(int kind, ChunkOverlap overlap, String topText) {
        this.kind = kind;
        this.overlap = overlap;
        this.topText = topText;
    }

    @Override
    public int compare(Object left, Object right) {
        // The right key goes first in the call, so keys 2 and 0 put the 2 first; equal keys give 0
        // and leave their order to the sort.
        return Integer.compare((Integer) overlap.e(((collections.IndexedPair) right).value), (Integer) overlap.e(((collections.IndexedPair) left).value));
    }
}
