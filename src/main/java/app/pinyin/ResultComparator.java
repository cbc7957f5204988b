/*
 * Comparator that wraps a base comparator and adds one tie-breaker, chosen by sortKind from cases
 * 0 to 28, with a default for any other value. compare first asks the base comparator, and only
 * when that returns 0 does the tie-breaker run. Nesting ResultComparators therefore builds
 * multi-key orderings, where each wrapper decides only the ties left by the one inside it. Each
 * case casts both the base comparator and the two elements to specific types, so sortKind must
 * match the comparator chain and the kind of element being sorted.
 */
package app.pinyin;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;

/**
 * Raw Comparator: the element type depends on sortKind, so elements arrive as Object and each case
 * casts them.
 */
public final class ResultComparator implements Comparator {
    /**
     * Its concrete class must be the one the chosen case casts to, which is ResultComparator,
     * SortComparator, SortComparator2, CandidateComparator, CompositeComparator or KindComparator
     * depending on the case; a mismatch throws ClassCastException on the first comparison.
     */
    public final Comparator baseComparator;
    /**
     * Read on every compare call; it is fixed at construction, so one instance always applies the
     * same tie-breaker.
     */
    public final int sortKind;

    public ResultComparator(Comparator comparator, int sortKind) {
        this.sortKind = sortKind;
        this.baseComparator = comparator;
    }

    @Override
    public int compare(Object first, Object second) {
        // Tie-breakers use Kotlin's compareValues, which puts null before any non-null value and
        // otherwise uses natural order. Passing (first, second) sorts ascending; the cases that
        // pass (second, first) sort descending, so the larger value comes first.
        switch (this.sortKind) {
            case 0: {
                // Elements are T9PrefixCandidate. A ResultComparator base means this case sits on
                // top of another wrapper. Ties fall back to text in ascending String order, which
                // compares UTF-16 code units.
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(((T9PrefixCandidate) first).text, ((T9PrefixCandidate) second).text);
                }
                return compare;
            }
            case 1: {
                int compare = ((SortComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Arguments are reversed, so on a tie the candidate with more completed
                    // syllables sorts first, e.g. 3 before 2.
                    return ComparisonsKt.compareValues(Integer.valueOf(((T9PrefixCandidate) second).completedSyllables), Integer.valueOf(((T9PrefixCandidate) first).completedSyllables));
                }
                return compare;
            }
            case 2: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(((ChunkPath) first).text, ((ChunkPath) second).text);
                }
                return compare;
            }
            case 3: {
                int compare = ((SortComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Elements are ChunkPath; a tie goes to the higher score first.
                    return ComparisonsKt.compareValues(Long.valueOf(((ChunkPath) second).score), Long.valueOf(((ChunkPath) first).score));
                }
                return compare;
            }
            case 4: {
                // Cases 4 and 6 break ties on chunkCount ascending, so a path split into fewer
                // chunks sorts first; cases 5 and 7 use text ascending.
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) first).chunkCount), Integer.valueOf(((ExactDigitChunkPath) second).chunkCount));
                }
                return compare;
            }
            case 5: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(((ExactDigitChunkPath) first).text, ((ExactDigitChunkPath) second).text);
                }
                return compare;
            }
            case 6: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) first).chunkCount), Integer.valueOf(((ExactDigitChunkPath) second).chunkCount));
                }
                return compare;
            }
            case 7: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(((ExactDigitChunkPath) first).text, ((ExactDigitChunkPath) second).text);
                }
                return compare;
            }
            case 8: {
                int compare = ((SortComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Elements are kotlin.Pair values whose first component is a
                    // T9PrefixCandidate; only that component is read, and the second is ignored.
                    return ComparisonsKt.compareValues(((T9PrefixCandidate) ((kotlin.Pair) first).getFirst()).text, ((T9PrefixCandidate) ((kotlin.Pair) second).getFirst()).text);
                }
                return compare;
            }
            case 9: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Same pair layout, but the tie is broken on the candidate's fullLabel instead
                    // of its text.
                    return ComparisonsKt.compareValues(((T9PrefixCandidate) ((kotlin.Pair) first).getFirst()).fullLabel, ((T9PrefixCandidate) ((kotlin.Pair) second).getFirst()).fullLabel);
                }
                return compare;
            }
            case 10: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Fewer single-syllable chunks sort first; case 14 applies the same key behind
                    // a CompositeComparator.
                    return ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) first).singleSyllableChunkCount), Integer.valueOf(((ExactDigitChunkPath) second).singleSyllableChunkCount));
                }
                return compare;
            }
            case 11: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(((ExactDigitChunkPath) first).text, ((ExactDigitChunkPath) second).text);
                }
                return compare;
            }
            case 12: {
                // Cases 12, 13 and the default all end on text ascending and differ only in the
                // base comparator they cast to.
                int compare = ((SortComparator2) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(((ExactDigitChunkPath) first).text, ((ExactDigitChunkPath) second).text);
                }
                return compare;
            }
            case 13: {
                int compare = ((CandidateComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(((ExactDigitChunkPath) first).text, ((ExactDigitChunkPath) second).text);
                }
                return compare;
            }
            case 14: {
                int compare = ((CompositeComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) first).singleSyllableChunkCount), Integer.valueOf(((ExactDigitChunkPath) second).singleSyllableChunkCount));
                }
                return compare;
            }
            case 15: {
                int compare = ((SortComparator2) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Descending: the path with the larger minimumMultiSyllableWeight wins the
                    // tie; cases 18 and 21 apply the same key behind other base comparators.
                    return ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) second).minimumMultiSyllableWeight), Integer.valueOf(((ExactDigitChunkPath) first).minimumMultiSyllableWeight));
                }
                return compare;
            }
            case 16: {
                int compare = ((SortComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // contextScore descending; case 22 repeats this key behind a ResultComparator
                    // base.
                    return ComparisonsKt.compareValues(Long.valueOf(((ExactDigitChunkPath) second).contextScore), Long.valueOf(((ExactDigitChunkPath) first).contextScore));
                }
                return compare;
            }
            case 17: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // A larger lexiconBridgeScore sorts first.
                    return ComparisonsKt.compareValues(Long.valueOf(((ExactDigitChunkPath) second).lexiconBridgeScore), Long.valueOf(((ExactDigitChunkPath) first).lexiconBridgeScore));
                }
                return compare;
            }
            case 18: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) second).minimumMultiSyllableWeight), Integer.valueOf(((ExactDigitChunkPath) first).minimumMultiSyllableWeight));
                }
                return compare;
            }
            case 19: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // A larger characterPriorScore sorts first.
                    return ComparisonsKt.compareValues(Long.valueOf(((ExactDigitChunkPath) second).characterPriorScore), Long.valueOf(((ExactDigitChunkPath) first).characterPriorScore));
                }
                return compare;
            }
            case 20: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Ranks by score minus 300 per coherence point, larger first, computed in long
                    // because of 300L. Example: score 1000 with coherenceScore 2 gives 1000 − 600
                    // = 400, and score 900 with coherenceScore 0 gives 900, so the second path
                    // sorts ahead.
                    return ComparisonsKt.compareValues(Long.valueOf(((ExactDigitChunkPath) second).score - (((ExactDigitChunkPath) second).coherenceScore * 300L)), Long.valueOf(((ExactDigitChunkPath) first).score - (((ExactDigitChunkPath) first).coherenceScore * 300L)));
                }
                return compare;
            }
            case 21: {
                int compare = ((KindComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) second).minimumMultiSyllableWeight), Integer.valueOf(((ExactDigitChunkPath) first).minimumMultiSyllableWeight));
                }
                return compare;
            }
            case 22: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(Long.valueOf(((ExactDigitChunkPath) second).contextScore), Long.valueOf(((ExactDigitChunkPath) first).contextScore));
                }
                return compare;
            }
            case 23: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Pair with a T9PrefixCandidate first and a tie on text ascending, like case 8
                    // but behind a ResultComparator base rather than a SortComparator.
                    return ComparisonsKt.compareValues(((T9PrefixCandidate) ((kotlin.Pair) first).getFirst()).text, ((T9PrefixCandidate) ((kotlin.Pair) second).getFirst()).text);
                }
                return compare;
            }
            case 24: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Elements are T9ExactDigitChunkOption; cases 24 and 25 both break ties on its
                    // text ascending.
                    return ComparisonsKt.compareValues(((T9ExactDigitChunkOption) first).text, ((T9ExactDigitChunkOption) second).text);
                }
                return compare;
            }
            case 25: {
                int compare = ((ResultComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(((T9ExactDigitChunkOption) first).text, ((T9ExactDigitChunkOption) second).text);
                }
                return compare;
            }
            case 26: {
                int compare = ((KindComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Elements are pairs whose second component is a List; the pair with the
                    // longer list sorts first, e.g. size 4 before size 2.
                    return ComparisonsKt.compareValues(Integer.valueOf(((List) ((kotlin.Pair) second).getSecond()).size()), Integer.valueOf(((List) ((kotlin.Pair) first).getSecond()).size()));
                }
                return compare;
            }
            case 27: {
                int compare = ((KindComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    // Cases 27 and 28 share this key: on a tie, options with more syllables sort
                    // first.
                    return ComparisonsKt.compareValues(Integer.valueOf(((T9ExactDigitChunkOption) second).syllableCount), Integer.valueOf(((T9ExactDigitChunkOption) first).syllableCount));
                }
                return compare;
            }
            case 28: {
                int compare = ((KindComparator) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(Integer.valueOf(((T9ExactDigitChunkOption) second).syllableCount), Integer.valueOf(((T9ExactDigitChunkOption) first).syllableCount));
                }
                return compare;
            }
            default: {
                // Any sortKind outside 0 to 28 lands here and expects a SortComparator2 base with
                // ExactDigitChunkPath elements.
                int compare = ((SortComparator2) this.baseComparator).compare(first, second);
                if (compare == 0) {
                    return ComparisonsKt.compareValues(((ExactDigitChunkPath) first).text, ((ExactDigitChunkPath) second).text);
                }
                return compare;
            }
        }
    }
}
