/*
 * Holds four fixed values per phrase; weight is a long while rank is an int, so weights may go
 * past the int range.
 */
package app.pinyin;

/**
 * A phrase with its spelling, rank and weight, as SortKeyComparator and SortComparator2 read it.
 */
public final class PhraseRecord {
    public final String text;
    public final String spelling;
    public final int rank;
    public final long weight;

    public PhraseRecord(String text, String spelling, int rank, long weight) {
        this.text = text;
        this.spelling = spelling;
        this.rank = rank;
        this.weight = weight;
    }
}
