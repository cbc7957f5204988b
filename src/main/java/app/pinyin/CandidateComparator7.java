/*
 * Orders scored T9 candidates by a fixed chain of keys, each compared ascending through
 * ComparatorUtils. Candidates chosen more often than dismissed come first, then those with the
 * lower T9Ranker.comparePenalty, then non-corrections when prefix preference is on, then by
 * T9Ranker.phoneticQueryGroup, then by higher score, and finally by source order, stable order and
 * text. Most constructor values are only forwarded to phoneticQueryGroup; the query feeds the
 * penalty step and preferPrefix the correction step.
 */
package app.pinyin;

import app.engine.ComparatorUtils;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Set;
import kotlin.Pair;

/**
 * Orders T9Ranker's scored pairs (kotlin.Pair: evidence, score) whose evidence must be a T9CandidateEvidence; any other type fails
 * the casts.
 */
public final class CandidateComparator7 implements Comparator {
    public final String query;
    public final boolean preferPrefix;
    /**
     * Only its digits are read, as the digit string handed to phoneticQueryGroup.
     */
    public final T9DecodeRequest syllableRule;
    public final boolean fuzzy;
    public final int maxDigits;
    public final Set activeSet;
    public final Set customSet;
    public final Set blockedSet;
    public final boolean sortByWeight;
    public final LinkedHashMap scoreMap;
    public final LinkedHashMap evidenceMap;
    public final boolean ascending;

    public CandidateComparator7(String query, boolean preferPrefix, T9DecodeRequest syllableRule, boolean fuzzy, int maxDigits, Set activeSet, Set customSet, Set blockedSet, boolean sortByWeight, LinkedHashMap scoreMap, LinkedHashMap evidenceMap, boolean ascending) {
        this.query = query;
        this.preferPrefix = preferPrefix;
        this.syllableRule = syllableRule;
        this.fuzzy = fuzzy;
        this.maxDigits = maxDigits;
        this.activeSet = activeSet;
        this.customSet = customSet;
        this.blockedSet = blockedSet;
        this.sortByWeight = sortByWeight;
        this.scoreMap = scoreMap;
        this.evidenceMap = evidenceMap;
        this.ascending = ascending;
    }

    // Each criterion is compared in turn; the first non-zero result decides.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Pair pair = (Pair) obj;
        Pair pair2 = (Pair) obj2;

        T9CandidateEvidence candidateEvidence1 = (T9CandidateEvidence) pair.getFirst();
        T9CandidateEvidence candidateEvidence2 = (T9CandidateEvidence) pair2.getFirst();

        // Key 0 means selections strictly exceed dismissals, and a tie counts as 1. Example: 3
        // selected and 1 dismissed gives 0, while 2 and 2 gives 1, so the first candidate sorts
        // ahead.
        int comparison = ComparatorUtils.compare(
                candidateEvidence1.userSelectionCount > candidateEvidence1.userDismissCount ? 0 : 1,
                candidateEvidence2.userSelectionCount > candidateEvidence2.userDismissCount ? 0 : 1);
        if (comparison != 0) {
            return comparison;
        }

        String input = this.query;
        int comparison2 = ComparatorUtils.compare(T9Ranker.comparePenalty(input, candidateEvidence1), T9Ranker.comparePenalty(input, candidateEvidence2));
        if (comparison2 != 0) {
            return comparison2;
        }

        boolean preferPrefix = this.preferPrefix;
        // With preferPrefix off, both keys are 0 and this step never decides. With it on, a
        // correction gets 1 and sorts after a non-correction.
        int comparison3 = ComparatorUtils.compare(candidateEvidence1.correction && preferPrefix ? 1 : 0, candidateEvidence2.correction && preferPrefix ? 1 : 0);
        if (comparison3 != 0) {
            return comparison3;
        }

        T9DecodeRequest decodeRequest = this.syllableRule;
        Set activeSet = this.activeSet;
        Set customSet = this.customSet;
        Set blockedSet = this.blockedSet;
        LinkedHashMap scoreMap = this.scoreMap;
        LinkedHashMap evidenceMap = this.evidenceMap;
        boolean fuzzy = this.fuzzy;
        int maxDigits = this.maxDigits;
        boolean sortByWeight = this.sortByWeight;
        boolean ascending = this.ascending;
        // Both sides are grouped with the same request digits and settings, so only the evidence
        // differs between the two calls.
        int comparison4 = ComparatorUtils.compare(
                T9Ranker.phoneticQueryGroup(candidateEvidence1, decodeRequest.digits, fuzzy, maxDigits, activeSet, customSet, blockedSet, sortByWeight, scoreMap, evidenceMap, ascending),
                T9Ranker.phoneticQueryGroup(candidateEvidence2, decodeRequest.digits, fuzzy, maxDigits, activeSet, customSet, blockedSet, sortByWeight, scoreMap, evidenceMap, ascending));
        if (comparison4 != 0) {
            return comparison4;
        }

        // Higher scores first
        int comparison5 = ComparatorUtils.compare((Comparable) pair2.getSecond(), (Comparable) pair.getSecond());
        if (comparison5 != 0) {
            return comparison5;
        }

        // Remaining ties are broken by ascending sourceOrder, then by stableOrder.
        int comparison6 = ComparatorUtils.compare(candidateEvidence1.sourceOrder, candidateEvidence2.sourceOrder);
        if (comparison6 != 0) {
            return comparison6;
        }

        int comparison7 = ComparatorUtils.compare(candidateEvidence1.stableOrder, candidateEvidence2.stableOrder);
        if (comparison7 != 0) {
            return comparison7;
        }
        // Text is the final key, so two pairs compare as 0 only when every earlier key and their
        // texts are equal.
        return candidateEvidence1.text.compareTo(candidateEvidence2.text);
    }
}
