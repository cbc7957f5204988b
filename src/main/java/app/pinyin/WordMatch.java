/*
 * Immutable matched word with its text, priority and rank, for ordering by those values and by
 * text length.
 */
package app.pinyin;

/**
 * A matched word; SortKeyComparator kinds 18-21 order it by priority, rank, length and text.
 */
public final class WordMatch {
    public final String text;
    public final int priority;
    public final int rank;

    public WordMatch(String text, int priority, int rank) {
        this.text = text;
        this.priority = priority;
        this.rank = rank;
    }
}
