/*
 * Immutable holder of a term's long weight, for callers that order terms by weight.
 */
package app.pinyin;

/**
 * A term ordered by weight (SortComparator kind 0).
 */
public final class WeightedTerm {
    public final long weight;

    public WeightedTerm(long weight) {
        this.weight = weight;
    }
}
