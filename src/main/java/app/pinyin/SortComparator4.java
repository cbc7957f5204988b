/*
 * Builds multi-key orderings by chaining: most variants first ask the delegate, often another
 * SortComparator4, and compare one further key only on a tie. In a nested chain the innermost
 * delegate's key decides first, and each enclosing instance adds the next tie-breaker. Keys are
 * read from fields of T9PrefixCandidate, IndexedPair, ComposedAnchorEvidence,
 * T9CorrectionContinuation, WeightedAnchor or InputOption, and no operand is modified. Variant 6
 * and the default do not chain: 6 ranks by segment count and the default looks scores up in a Map.
 * Kotlin's compareValues orders a null key before any non-null one.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import collections.IndexedPair;
import collections.ListOps;
import kotlin.comparisons.ComparisonsKt;
import hashing.HashUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Runs the delegate comparator first and breaks a tie with one field chosen by variant. The
 * delegate must be the type that variant casts to (SortComparator4, a plain Comparator,
 * SortComparator2, SortComparator, CandidateComparator, a List or a Map), or compare throws
 * ClassCastException. The compared elements must match the variant's casts too.
 */
public final class SortComparator4 implements Comparator {
    // selects which ordering compare() applies
    public final int variant;
    /**
     * Either the comparator to consult first or, for variant 6 and the default, the List or Map
     * the key is derived from. Its required type is fixed by variant.
     */
    public final Object delegate;

    public SortComparator4(int i, Object obj) {
        this.variant = i;
        this.delegate = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Where a tie-break passes obj2 before obj, the key sorts descending, so higher weights,
        // scores, coherence and continuation weights come first. Where obj comes first it sorts
        // ascending, as for texts, labels, indexes and ranks.
        switch (this.variant) {
            case 0:
                int compare = ((SortComparator4) this.delegate).compare(obj, obj2);
                // Equal delegate results fall back to alphabetical candidate text, e.g. ba before
                // bu.
                return compare == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, ((T9PrefixCandidate) obj2).text) : compare;
            case 1:
                int compare2 = ((java.util.Comparator) this.delegate).compare(obj, obj2);
                // Descending weight: a candidate of weight 9 comes before one of weight 3.
                return compare2 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((T9PrefixCandidate) obj2).weight), Integer.valueOf(((T9PrefixCandidate) obj).weight)) : compare2;
            case 2:
                int compare3 = ((SortComparator2) this.delegate).compare(obj, obj2);
                return compare3 == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, ((T9PrefixCandidate) obj2).text) : compare3;
            case 3:
                int compare4 = ((SortComparator) this.delegate).compare(obj, obj2);
                return compare4 == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, ((T9PrefixCandidate) obj2).text) : compare4;
            case 4:
                int compare5 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare5 == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).fullLabel, ((T9PrefixCandidate) obj2).fullLabel) : compare5;
            case 5:
                int compare6 = ((SortComparator2) this.delegate).compare(obj, obj2);
                // Ties fall back to the original index, so earlier items stay first and the result
                // matches a stable sort on the delegate's key.
                return compare6 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((IndexedPair) obj).index), Integer.valueOf(((IndexedPair) obj2).index)) : compare6;
            case 6:
                String str = (String) ((IndexedPair) obj).value;
                // Compares segment counts offset by the list's size; subtracting the same size on
                // both sides keeps the order of the raw counts. With a 2-item list, strings of 3
                // and 5 segments give 1 versus 3, so the shorter one sorts first. Equal counts
                // return 0, with no further key.
                return ComparisonsKt.compareValues(Integer.valueOf(AiInputMethodService.splitSegments(str).size() - ((List) this.delegate).size()), Integer.valueOf(AiInputMethodService.splitSegments((String) ((IndexedPair) obj2).value).size() - ((List) this.delegate).size()));
            case 7:
                int compare7 = ((java.util.Comparator) this.delegate).compare(obj, obj2);
                return compare7 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((IndexedPair) obj).index), Integer.valueOf(((IndexedPair) obj2).index)) : compare7;
            case 8:
                int compare8 = ((SortComparator4) this.delegate).compare(obj, obj2);
                // Lower candidateRank sorts first on ties, e.g. rank 0 before rank 2.
                return compare8 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((ComposedAnchorEvidence) obj).candidateRank), Integer.valueOf(((ComposedAnchorEvidence) obj2).candidateRank)) : compare8;
            case 9:
                int compare9 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare9 == 0 ? ComparisonsKt.compareValues(((ComposedAnchorEvidence) obj).anchor.text, ((ComposedAnchorEvidence) obj2).anchor.text) : compare9;
            case 10:
                int compare10 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare10 == 0 ? ComparisonsKt.compareValues(((ComposedAnchorEvidence) obj).anchor.text, ((ComposedAnchorEvidence) obj2).anchor.text) : compare10;
            case 11:
                int compare11 = ((CandidateComparator) this.delegate).compare(obj, obj2);
                return compare11 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((ComposedAnchorEvidence) obj2).continuationWeight), Integer.valueOf(((ComposedAnchorEvidence) obj).continuationWeight)) : compare11;
            case 12:
                int compare12 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare12 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((ComposedAnchorEvidence) obj2).coherence), Long.valueOf(((ComposedAnchorEvidence) obj).coherence)) : compare12;
            case 13:
                int compare13 = ((SortComparator4) this.delegate).compare(obj, obj2);
                // The final tie-break goes to HashUtils.compareLength with asymmetric arguments:
                // the first operand's digit String and the second operand's boxed digit length.
                return compare13 == 0 ? HashUtils.compareLength(((ComposedAnchorEvidence) obj).anchor.sourceDigits, Integer.valueOf(((ComposedAnchorEvidence) obj2).anchor.sourceDigits.length())) : compare13;
            case 14:
                int compare14 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare14 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((ComposedAnchorEvidence) obj2).continuationWeight), Integer.valueOf(((ComposedAnchorEvidence) obj).continuationWeight)) : compare14;
            case 15:
                int compare15 = ((SortComparator4) this.delegate).compare(obj, obj2);
                // Higher score wins ties, e.g. 120 before 80.
                return compare15 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((ComposedAnchorEvidence) obj2).score), Long.valueOf(((ComposedAnchorEvidence) obj).score)) : compare15;
            case 16:
                int compare16 = ((SortComparator) this.delegate).compare(obj, obj2);
                return compare16 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((ComposedAnchorEvidence) obj2).score), Long.valueOf(((ComposedAnchorEvidence) obj).score)) : compare16;
            case 17:
                int compare17 = ((CandidateComparator) this.delegate).compare(obj, obj2);
                return compare17 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((ComposedAnchorEvidence) obj).candidateRank), Integer.valueOf(((ComposedAnchorEvidence) obj2).candidateRank)) : compare17;
            case 18:
                int compare18 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare18 == 0 ? ComparisonsKt.compareValues(((ComposedAnchorEvidence) obj).anchor.text, ((ComposedAnchorEvidence) obj2).anchor.text) : compare18;
            case 19:
                int compare19 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare19 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((ComposedAnchorEvidence) obj2).coherence), Long.valueOf(((ComposedAnchorEvidence) obj).coherence)) : compare19;
            case 20:
                int compare20 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare20 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((ComposedAnchorEvidence) obj2).score), Long.valueOf(((ComposedAnchorEvidence) obj).score)) : compare20;
            case 21:
                int compare21 = ((SortComparator4) this.delegate).compare(obj, obj2);
                // Ties fall back to alphabetical order of the active pinyin.
                return compare21 == 0 ? ComparisonsKt.compareValues(((T9CorrectionContinuation) obj).activePinyin, ((T9CorrectionContinuation) obj2).activePinyin) : compare21;
            case 22:
                int compare22 = ((SortComparator) this.delegate).compare(obj, obj2);
                return compare22 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((T9CorrectionContinuation) obj2).anchorWeight), Integer.valueOf(((T9CorrectionContinuation) obj).anchorWeight)) : compare22;
            case 23:
                int compare23 = ((SortComparator4) this.delegate).compare(obj, obj2);
                if (compare23 != 0) {
                    return compare23;
                }
                // A null from ListOps.firstOrNull counts as weight 0, and continuations order by
                // their first candidate's weight, highest first. A first weight of 5 precedes a
                // continuation with no candidates.
                Integer valueOf = Integer.valueOf(0);
                T9PrefixCandidate t9PrefixCandidate = (T9PrefixCandidate) ListOps.firstOrNull(((T9CorrectionContinuation) obj2).candidates);
                Integer valueOf2 = t9PrefixCandidate == null ? valueOf : Integer.valueOf(t9PrefixCandidate.weight);
                T9PrefixCandidate t9PrefixCandidate2 = (T9PrefixCandidate) ListOps.firstOrNull(((T9CorrectionContinuation) obj).candidates);
                if (t9PrefixCandidate2 != null) {
                    valueOf = Integer.valueOf(t9PrefixCandidate2.weight);
                }
                return ComparisonsKt.compareValues(valueOf2, valueOf);
            case 24:
                int compare24 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare24 == 0 ? HashUtils.compareLength(((T9CorrectionContinuation) obj).sourceDigits, Integer.valueOf(((T9CorrectionContinuation) obj2).sourceDigits.length())) : compare24;
            case 25:
                int compare25 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare25 == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, ((T9PrefixCandidate) obj2).text) : compare25;
            case 26:
                int compare26 = ((SortComparator4) this.delegate).compare(obj, obj2);
                return compare26 == 0 ? ComparisonsKt.compareValues(((WeightedAnchor) obj).anchor.text, ((WeightedAnchor) obj2).anchor.text) : compare26;
            case 27:
                int compare27 = ((SortComparator2) this.delegate).compare(obj, obj2);
                return compare27 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((T9PrefixCandidate) obj2).weight), Integer.valueOf(((T9PrefixCandidate) obj).weight)) : compare27;
            case 28:
                int compare28 = ((SortComparator2) this.delegate).compare(obj, obj2);
                return compare28 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((WeightedAnchor) obj2).weight), Integer.valueOf(((WeightedAnchor) obj).weight)) : compare28;
            default:
                Map map = (Map) this.delegate;
                Integer valueOf3 = Integer.valueOf(0);
                // Looks each option's text up in the map, whose values must be CandidateRecord. A
                // text with no record scores 0, and higher scores sort first, so an option scored
                // 4 precedes an unscored one.
                CandidateRecord candidateRecord = (CandidateRecord) map.get(((InputOption) obj2).text);
                Integer valueOf4 = candidateRecord == null ? valueOf3 : Integer.valueOf(candidateRecord.score);
                CandidateRecord candidateRecord2 = (CandidateRecord) map.get(((InputOption) obj).text);
                if (candidateRecord2 != null) {
                    valueOf3 = Integer.valueOf(candidateRecord2.score);
                }
                return ComparisonsKt.compareValues(valueOf4, valueOf3);
        }
    }

    /**
     * Fixes variant 6 and keeps the list as delegate, so compare measures segment counts against
     * that list's size.
     */
    public SortComparator4(AiInputMethodService aiInputMethodService, List list) {
        this.variant = 6;
        this.delegate = list;
    }
}
