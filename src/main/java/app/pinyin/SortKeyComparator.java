/*
 * Builds multi-key sort orders for ranking records: each instance wraps a delegate comparator and,
 * when the delegate reports a tie, compares one extra key chosen by the integer kind. Several
 * kinds cast their delegate to this same class, so instances nest into chains where each link adds
 * one more tie-breaker. Keys are compared with Kotlin's compareValues, which puts null before any
 * non-null value; kinds that pass the second object first sort that key in descending order.
 */
package app.pinyin;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

/**
 * kind is fixed at construction, and any value not listed, including negatives, takes the default
 * branch. Each kind casts both objects to the type it reads, so a comparator must only sort
 * elements of that type.
 */
public final class SortKeyComparator implements java.util.Comparator {
    public final int kind;
    /**
     * Kinds 4, 8, 10, 13, 14, 19, 20, 21, 25, 26 and 27 require this to be a SortKeyComparator, or
     * the cast throws ClassCastException.
     */
    public final java.util.Comparator delegate;

    public SortKeyComparator(java.util.Comparator delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    // Each kind applies its delegate first and breaks ties with one further key.
    public final int compare(Object obj, Object obj2) {
        java.util.Comparator delegate = this.delegate;
        switch (this.kind) {
            // RankedEntry key ascending.
            case 0: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(((RankedEntry) obj).key, ((RankedEntry) obj2).key) : primary;
            }
            // Arguments are swapped, so higher rank sorts first: ranks 2 and 5 compare 5 with 2,
            // putting rank 5 ahead.
            case 1: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((RankedEntry) obj2).rank), Integer.valueOf(((RankedEntry) obj).rank)) : primary;
            }
            // IndexedPair index ascending, so ties keep their indexed order.
            case 2: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((collections.IndexedPair) obj).index), Integer.valueOf(((collections.IndexedPair) obj2).index)) : primary;
            }
            // Pair second value descending; it must be Comparable.
            case 3: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues((Comparable) ((Pair) obj2).getSecond(), (Comparable) ((Pair) obj).getSecond()) : primary;
            }
            // Whole strings ascending after the nested comparator.
            case 4: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues((String) obj, (String) obj2) : primary;
            }
            case 5: {
                int primary = delegate.compare(obj, obj2);
                if (primary == 0) {
                    String other = (String) obj2;
                    // TextRanking sort keys compared in descending order.
                    primary = ComparisonsKt.compareValues(TextRanking.sortKey(other), TextRanking.sortKey((String) obj));
                }
                return primary;
            }
            // CandidateRecord order ascending.
            case 6: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((CandidateRecord) obj).order), Integer.valueOf(((CandidateRecord) obj2).order)) : primary;
            }
            // WeightedPhrase rank ascending.
            case 7: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((WeightedPhrase) obj).rank), Integer.valueOf(((WeightedPhrase) obj2).rank)) : primary;
            }
            // WeightedPhrase text ascending.
            case 8: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(((WeightedPhrase) obj).text, ((WeightedPhrase) obj2).text) : primary;
            }
            // Pair first value descending, read as a String.
            case 9: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues((String) ((Pair) obj2).getFirst(), (String) ((Pair) obj).getFirst()) : primary;
            }
            // WeightedPhrase weight descending: weights 10 and 40 put 40 first.
            case 10: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Long.valueOf(((WeightedPhrase) obj2).weight), Long.valueOf(((WeightedPhrase) obj).weight)) : primary;
            }
            // Strings in reverse natural order.
            case 11: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues((String) obj2, (String) obj) : primary;
            }
            // Same key and direction as kind 2.
            case 12: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((collections.IndexedPair) obj).index), Integer.valueOf(((collections.IndexedPair) obj2).index)) : primary;
            }
            // PhraseRecord rank ascending.
            case 13: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((PhraseRecord) obj).rank), Integer.valueOf(((PhraseRecord) obj2).rank)) : primary;
            }
            // PhraseRecord text ascending.
            case 14: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(((PhraseRecord) obj).text, ((PhraseRecord) obj2).text) : primary;
            }
            // PhraseRecord weight descending.
            case 15: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Long.valueOf(((PhraseRecord) obj2).weight), Long.valueOf(((PhraseRecord) obj).weight)) : primary;
            }
            // Triple first value ascending; it must be Comparable.
            case 16: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues((Comparable) ((Triple) obj).getFirst(), (Comparable) ((Triple) obj2).getFirst()) : primary;
            }
            // Weight of the UsageStats held as the Triple's second value, descending.
            case 17: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0
                        ? ComparisonsKt.compareValues(Long.valueOf(((UsageStats) ((Triple) obj2).getSecond()).weight), Long.valueOf(((UsageStats) ((Triple) obj).getSecond()).weight))
                        : primary;
            }
            // WordMatch priority ascending.
            case 18: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((WordMatch) obj).priority), Integer.valueOf(((WordMatch) obj2).priority)) : primary;
            }
            // WordMatch rank ascending.
            case 19: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((WordMatch) obj).rank), Integer.valueOf(((WordMatch) obj2).rank)) : primary;
            }
            // Longer text first: texts "abc" and "ab" compare 2 with 3, putting "abc" ahead.
            case 20: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                if (primary == 0) {
                    Integer length = ((WordMatch) obj).text.length();
                    primary = ComparisonsKt.compareValues(Integer.valueOf(((WordMatch) obj2).text.length()), length);
                }
                return primary;
            }
            // WordMatch text ascending.
            case 21: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(((WordMatch) obj).text, ((WordMatch) obj2).text) : primary;
            }
            // T9PrefixCandidate text ascending.
            case 22: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, ((T9PrefixCandidate) obj2).text) : primary;
            }
            // Whole strings ascending, like kind 4 but without requiring a nested comparator.
            case 23: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues((String) obj, (String) obj2) : primary;
            }
            // Kinds 24 to 28 repeat the keys and directions of kinds 18 to 22.
            case 24: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((WordMatch) obj).priority), Integer.valueOf(((WordMatch) obj2).priority)) : primary;
            }
            case 25: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((WordMatch) obj).rank), Integer.valueOf(((WordMatch) obj2).rank)) : primary;
            }
            case 26: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                if (primary == 0) {
                    Integer length = ((WordMatch) obj).text.length();
                    primary = ComparisonsKt.compareValues(Integer.valueOf(((WordMatch) obj2).text.length()), length);
                }
                return primary;
            }
            case 27: {
                int primary = ((SortKeyComparator) delegate).compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(((WordMatch) obj).text, ((WordMatch) obj2).text) : primary;
            }
            case 28: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, ((T9PrefixCandidate) obj2).text) : primary;
            }
            // T9PrefixCandidate weight descending: weights 3 and 9 put 9 first.
            default: {
                int primary = delegate.compare(obj, obj2);
                return primary == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((T9PrefixCandidate) obj2).weight), Integer.valueOf(((T9PrefixCandidate) obj).weight)) : primary;
            }
        }
    }
}
