/*
 * Immutable holder of one word's usage weight as a long.
 */
package app.pinyin;

/**
 * Usage weight of a word (SortKeyComparator kind 17).
 */
public final class UsageStats {
    public final long weight;

    public UsageStats(long weight) {
        this.weight = weight;
    }
}
