/*
 * Tie-breaking comparator over ExactDigitChunkPath values: each instance first asks its delegate
 * comparator, and only when that returns 0 does it compare one more field chosen by kind. Nesting
 * instances as each other's delegates builds a multi-key ordering in which the innermost delegate
 * sets the primary key and each outer layer adds a later tie-breaker. Several kinds cast the
 * delegate to KindComparator, CandidateComparator or ComparatorChain instead of EntryComparator,
 * so the delegate passed at construction must have the exact type its kind expects or compare
 * throws ClassCastException.
 */
package app.pinyin;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    /**
     * Selects the tie-break rule in compare: 0 to 28 have their own cases, and any other value,
     * including negatives, takes the default case.
     */
    public final int kind;
    /**
     * Runs first on every comparison; a nonzero result is returned unchanged, so its ordering
     * always outranks this instance's tie-break.
     */
    public final Comparator delegate;

    /**
     * Takes the delegate before the kind, the reverse of the field order.
     */
    public EntryComparator(Comparator comparator, int i) {
        this.kind = i;
        this.delegate = comparator;
    }

    /**
     * Both arguments are cast to ExactDigitChunkPath, so sorting any other element type throws
     * ClassCastException. Tie-breaks use Kotlin compareValues, which orders null before non-null
     * and otherwise uses natural order; cases that pass the second path first sort that key
     * descending.
     */
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ExactDigitChunkPath exactDigitChunkPath = (ExactDigitChunkPath) obj;
        ExactDigitChunkPath exactDigitChunkPath2 = (ExactDigitChunkPath) obj2;
        // Every case has the same shape, delegate first and then one compareValues on a single
        // field, so changing a kind's number changes which field breaks ties for every comparator
        // built with it.
        switch (this.kind) {
            case 0:
                int compare = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                // Ascending by text, used by kinds 0, 1, 3, 5 and 8 with an EntryComparator
                // delegate; kind 26 reverses it.
                return compare != 0 ? compare : kotlin.comparisons.ComparisonsKt.compareValues(exactDigitChunkPath.text, exactDigitChunkPath2.text);
            case 1:
                int compare2 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare2 != 0 ? compare2 : kotlin.comparisons.ComparisonsKt.compareValues(exactDigitChunkPath.text, exactDigitChunkPath2.text);
            case 2:
                int compare3 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                // Fewer chunks sort first; kinds 4, 7, 10 and 28 use the same rule, kind 28 with a
                // KindComparator delegate.
                return compare3 != 0 ? compare3 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath.chunkCount), Integer.valueOf(exactDigitChunkPath2.chunkCount));
            case 3:
                int compare4 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare4 != 0 ? compare4 : kotlin.comparisons.ComparisonsKt.compareValues(exactDigitChunkPath.text, exactDigitChunkPath2.text);
            case 4:
                int compare5 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare5 != 0 ? compare5 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath.chunkCount), Integer.valueOf(exactDigitChunkPath2.chunkCount));
            case 5:
                int compare6 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare6 != 0 ? compare6 : kotlin.comparisons.ComparisonsKt.compareValues(exactDigitChunkPath.text, exactDigitChunkPath2.text);
            case 6:
                // Ascending by singleSyllableChunkCount after a KindComparator; kind 9 does the
                // same after an EntryComparator, and kind 25 reverses it so more single-syllable
                // chunks sort first.
                int compare7 = ((KindComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare7 != 0 ? compare7 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath.singleSyllableChunkCount), Integer.valueOf(exactDigitChunkPath2.singleSyllableChunkCount));
            case 7:
                int compare8 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare8 != 0 ? compare8 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath.chunkCount), Integer.valueOf(exactDigitChunkPath2.chunkCount));
            case 8:
                int compare9 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                // Identical to kind 0, so for the same delegate either value gives the same order.
                return compare9 != 0 ? compare9 : kotlin.comparisons.ComparisonsKt.compareValues(exactDigitChunkPath.text, exactDigitChunkPath2.text);
            case 9:
                int compare10 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare10 != 0 ? compare10 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath.singleSyllableChunkCount), Integer.valueOf(exactDigitChunkPath2.singleSyllableChunkCount));
            case 10:
                int compare11 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare11 != 0 ? compare11 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath.chunkCount), Integer.valueOf(exactDigitChunkPath2.chunkCount));
            case 11:
                int compare12 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                // The arguments are swapped, so the higher minimumMultiSyllableWeight sorts first;
                // kinds 16 and 21 repeat this. Example: comparing a path of weight 5 with one of
                // weight 2 evaluates compareValues(2, 5), a negative result that places the
                // weight-5 path ahead.
                return compare12 != 0 ? compare12 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath2.minimumMultiSyllableWeight), Integer.valueOf(exactDigitChunkPath.minimumMultiSyllableWeight));
            case 12:
                int compare13 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                // Higher characterPriorScore first, as in kinds 17 and 20.
                return compare13 != 0 ? compare13 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath2.characterPriorScore), Long.valueOf(exactDigitChunkPath.characterPriorScore));
            case 13:
                int compare14 = ((CandidateComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                // Only kind 13 delegates to a CandidateComparator; its tie-break puts the higher
                // coherenceScore first.
                return compare14 != 0 ? compare14 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath2.coherenceScore), Long.valueOf(exactDigitChunkPath.coherenceScore));
            case 14:
                int compare15 = ((KindComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                // Ranks by score minus 300 per coherence point, highest first; kinds 18 and 22 do
                // the same. Example: score 1000 with coherence 2 becomes 400, and score 500 with
                // coherence 0 stays 500, so the second path sorts ahead despite its lower raw
                // score.
                return compare15 != 0 ? compare15 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath2.score - (exactDigitChunkPath2.coherenceScore * 300L)), Long.valueOf(exactDigitChunkPath.score - (exactDigitChunkPath.coherenceScore * 300L)));
            case 15:
                int compare16 = ((KindComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                // Higher contextScore first, shared with kinds 19 and 23.
                return compare16 != 0 ? compare16 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath2.contextScore), Long.valueOf(exactDigitChunkPath.contextScore));
            case 16:
                int compare17 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare17 != 0 ? compare17 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath2.minimumMultiSyllableWeight), Integer.valueOf(exactDigitChunkPath.minimumMultiSyllableWeight));
            case 17:
                int compare18 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare18 != 0 ? compare18 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath2.characterPriorScore), Long.valueOf(exactDigitChunkPath.characterPriorScore));
            case 18:
                int compare19 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare19 != 0 ? compare19 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath2.score - (exactDigitChunkPath2.coherenceScore * 300L)), Long.valueOf(exactDigitChunkPath.score - (exactDigitChunkPath.coherenceScore * 300L)));
            case 19:
                int compare20 = ((KindComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare20 != 0 ? compare20 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath2.contextScore), Long.valueOf(exactDigitChunkPath.contextScore));
            case 20:
                int compare21 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare21 != 0 ? compare21 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath2.characterPriorScore), Long.valueOf(exactDigitChunkPath.characterPriorScore));
            case 21:
                int compare22 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare22 != 0 ? compare22 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath2.minimumMultiSyllableWeight), Integer.valueOf(exactDigitChunkPath.minimumMultiSyllableWeight));
            case 22:
                int compare23 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare23 != 0 ? compare23 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath2.score - (exactDigitChunkPath2.coherenceScore * 300L)), Long.valueOf(exactDigitChunkPath.score - (exactDigitChunkPath.coherenceScore * 300L)));
            case 23:
                int compare24 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare24 != 0 ? compare24 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath2.contextScore), Long.valueOf(exactDigitChunkPath.contextScore));
            case 24:
                int compare25 = ((KindComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                // Same adjusted score as kind 14 but with the arguments in natural order, so the
                // lowest adjusted score sorts first.
                return compare25 != 0 ? compare25 : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(exactDigitChunkPath.score - (exactDigitChunkPath.coherenceScore * 300L)), Long.valueOf(exactDigitChunkPath2.score - (exactDigitChunkPath2.coherenceScore * 300L)));
            case 25:
                int compare26 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare26 != 0 ? compare26 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath2.singleSyllableChunkCount), Integer.valueOf(exactDigitChunkPath.singleSyllableChunkCount));
            case 26:
                int compare27 = ((EntryComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                // Descending text, the mirror of kind 0.
                return compare27 != 0 ? compare27 : kotlin.comparisons.ComparisonsKt.compareValues(exactDigitChunkPath2.text, exactDigitChunkPath.text);
            case 27:
                // Kind 27 and the default share the ComparatorChain delegate and an ascending text
                // tie-break, so they order identically.
                int compare28 = ((ComparatorChain) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare28 != 0 ? compare28 : kotlin.comparisons.ComparisonsKt.compareValues(exactDigitChunkPath.text, exactDigitChunkPath2.text);
            case 28:
                int compare29 = ((KindComparator) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare29 != 0 ? compare29 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(exactDigitChunkPath.chunkCount), Integer.valueOf(exactDigitChunkPath2.chunkCount));
            default:
                int compare30 = ((ComparatorChain) this.delegate).compare(exactDigitChunkPath, exactDigitChunkPath2);
                return compare30 != 0 ? compare30 : kotlin.comparisons.ComparisonsKt.compareValues(exactDigitChunkPath.text, exactDigitChunkPath2.text);
        }
    }
}
