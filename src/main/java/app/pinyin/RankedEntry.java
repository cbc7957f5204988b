/*
 * Immutable pair of a string key and an integer rank, for callers that order entries by key and
 * then by rank.
 */
package app.pinyin;

/**
 * An entry ordered by key, then by rank (SortKeyComparator kinds 0 and 1).
 */
public final class RankedEntry {
    public final String key;
    public final int rank;

    public RankedEntry(String key, int rank) {
        this.key = key;
        this.rank = rank;
    }
}
