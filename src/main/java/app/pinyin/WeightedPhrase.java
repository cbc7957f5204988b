/*
 * Immutable phrase carrying its text, an integer rank and a long weight, for ordering by those
 * three values.
 */
package app.pinyin;

/**
 * A phrase ordered by rank, text and weight (SortKeyComparator kinds 7-9).
 */
public final class WeightedPhrase {
    public final String text;
    public final int rank;
    public final long weight;

    public WeightedPhrase(String text, int rank, long weight) {
        this.text = text;
        this.rank = rank;
        this.weight = weight;
    }
}
