/*
 * Orders candidate strings, T9 evidence pairs, companion ranks, indexed pairs and history entries
 * by chaining comparators. Each instance first asks its delegate and, only on a tie, applies one
 * extra key chosen by mode. Many modes cast the delegate to ChainedComparator, so instances nest:
 * the innermost comparator supplies the primary key and each outer instance adds the next
 * tie-breaker. The mode must match both the delegate's class and the element type, otherwise a
 * cast in compare throws ClassCastException. Negative modes and modes above 28 all take the
 * default branch.
 */
package app.pinyin;

import collections.IndexedPair;
import kotlin.collections.CollectionsKt;
import app.engine.ComparatorUtils;
import tuples.Pair;
import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    /**
     * Selects the switch branch in compare and is fixed at construction, so one instance always
     * applies the same tie-breaker.
     */
    public final int mode;
    /**
     * Comparator consulted first. It is declared as Comparator, but each branch casts it to the
     * class that mode expects: KindComparator, SortComparator2, CandidateComparator5,
     * CandidateComparator8, ChunkOverlapComparator or another ChainedComparator.
     */
    public final Comparator delegate;

    public ChainedComparator(Comparator delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    // Each mode falls back to its own tie-breaking key when the delegate reports equality.
    @Override
    public final int compare(Object p1, Object p2) {
        // Fallback key for strings that splitSyllables breaks into no syllables, so all such
        // strings share one key and tie with one another on it.
        String empty = "";
        switch (this.mode) {
            case 0: {
                int result = ((KindComparator) delegate).compare(p1, p2);
                if (result == 0) {
                    // On a tie only the first syllable of each string is compared. For example,
                    // two strings that split into two syllables with the same first one still
                    // return 0, and the next instance out in the chain decides.
                    String leftKey = (String) CollectionsKt.firstOrNull(AiInputMethodService.splitSyllables((String) p1));
                    if (leftKey == null) leftKey = empty;
                    String rightKey = (String) CollectionsKt.firstOrNull(AiInputMethodService.splitSyllables((String) p2));
                    if (rightKey == null) rightKey = empty;
                    return ComparatorUtils.compare(leftKey, rightKey);
                }
                return result;
            }
            case 1: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                // The whole string is the last key at this level, applied only after every key
                // inside the delegate chain has tied.
                return result != 0 ? result : ComparatorUtils.compare((String) p1, (String) p2);
            }
            case 2: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare((String) p1, (String) p2);
            }
            case 3: {
                int result = ((KindComparator) delegate).compare(p1, p2);
                if (result == 0) {
                    // Ties are broken by syllable count alone, p1's count first. Two strings that
                    // each split into two syllables still tie here.
                    return ComparatorUtils.compare(AiInputMethodService.splitSyllables((String) p1).size(), AiInputMethodService.splitSyllables((String) p2).size());
                }
                return result;
            }
            case 4: {
                int result = ((SortComparator2) delegate).compare(p1, p2);
                if (result == 0) {
                    String leftKey = (String) CollectionsKt.firstOrNull(AiInputMethodService.splitSyllables((String) p1));
                    if (leftKey == null) leftKey = empty;
                    String rightKey = (String) CollectionsKt.firstOrNull(AiInputMethodService.splitSyllables((String) p2));
                    if (rightKey == null) rightKey = empty;
                    return ComparatorUtils.compare(leftKey, rightKey);
                }
                return result;
            }
            case 5: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare((String) p1, (String) p2);
            }
            case 6: {
                int result = ((KindComparator) delegate).compare(p1, p2);
                if (result == 0) {
                    return ComparatorUtils.compare(AiInputMethodService.splitSyllables((String) p1).size(), AiInputMethodService.splitSyllables((String) p2).size());
                }
                return result;
            }
            case 7: {
                int result = ((SortComparator2) delegate).compare(p1, p2);
                if (result == 0) {
                    String leftKey = (String) CollectionsKt.firstOrNull(AiInputMethodService.splitSyllables((String) p1));
                    if (leftKey == null) leftKey = empty;
                    String rightKey = (String) CollectionsKt.firstOrNull(AiInputMethodService.splitSyllables((String) p2));
                    if (rightKey == null) rightKey = empty;
                    return ComparatorUtils.compare(leftKey, rightKey);
                }
                return result;
            }
            case 8: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare((String) p1, (String) p2);
            }
            case 9: {
                int result = ((CandidateComparator8) delegate).compare(p1, p2);
                if (result == 0) {
                    // The arguments are swapped, p2's weight before p1's, so this key runs in the
                    // reverse direction of the p1-first keys. PinyinLexicon.weightOf is looked up
                    // on every tie.
                    return ComparatorUtils.compare(PinyinLexicon.weightOf((String) p2), PinyinLexicon.weightOf((String) p1));
                }
                return result;
            }
            case 10: {
                int result = ((KindComparator) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare((String) p1, (String) p2);
            }
            case 11: {
                int result = ((SortComparator2) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare((String) p1, (String) p2);
            }
            case 12: {
                int result = ((CandidateComparator5) delegate).compare(p1, p2);
                if (result == 0) {
                    return ComparatorUtils.compare(AiInputMethodService.splitSyllables((String) p1).size(), AiInputMethodService.splitSyllables((String) p2).size());
                }
                return result;
            }
            case 13: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                if (result == 0) {
                    String leftKey = (String) CollectionsKt.firstOrNull(AiInputMethodService.splitSyllables((String) p1));
                    if (leftKey == null) leftKey = empty;
                    String rightKey = (String) CollectionsKt.firstOrNull(AiInputMethodService.splitSyllables((String) p2));
                    if (rightKey == null) rightKey = empty;
                    return ComparatorUtils.compare(leftKey, rightKey);
                }
                return result;
            }
            case 14: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare((String) p1, (String) p2);
            }
            case 15: {
                int result = ((KindComparator) delegate).compare(p1, p2);
                if (result == 0) {
                    // Elements here are Pairs carrying T9CandidateEvidence in first, and their
                    // composerSentenceScore breaks ties with p1 first.
                    return ComparatorUtils.compare(((T9CandidateEvidence) ((Pair) p1).first).composerSentenceScore, ((T9CandidateEvidence) ((Pair) p2).first).composerSentenceScore);
                }
                return result;
            }
            case 16: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                // Compares the Pairs' second values, which must implement Comparable or the cast
                // throws.
                return result != 0 ? result : ComparatorUtils.compare((Comparable) ((Pair) p1).second, (Comparable) ((Pair) p2).second);
            }
            case 17: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                // stableOrder is compared with p2 first, reversing its direction relative to the
                // p1-first keys.
                return result != 0 ? result : ComparatorUtils.compare(((T9CandidateEvidence) ((Pair) p2).first).stableOrder, ((T9CandidateEvidence) ((Pair) p1).first).stableOrder);
            }
            case 18: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                // For CompanionRank elements, index with p1 first is the final key at this level.
                return result != 0 ? result : ComparatorUtils.compare(((CompanionRank) p1).index, ((CompanionRank) p2).index);
            }
            case 19: {
                int result = ((KindComparator) delegate).compare(p1, p2);
                // matchingPositions is compared with p2 first, so it runs opposite to the p1-first
                // index key of modes 18 and 21.
                return result != 0 ? result : ComparatorUtils.compare(((CompanionRank) p2).matchingPositions, ((CompanionRank) p1).matchingPositions);
            }
            case 20: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                // score is also compared with p2 first.
                return result != 0 ? result : ComparatorUtils.compare(((CompanionRank) p2).score, ((CompanionRank) p1).score);
            }
            case 21: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare(((CompanionRank) p1).index, ((CompanionRank) p2).index);
            }
            case 22: {
                int result = ((KindComparator) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare(((CompanionRank) p2).matchingPositions, ((CompanionRank) p1).matchingPositions);
            }
            case 23: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare(((CompanionRank) p2).score, ((CompanionRank) p1).score);
            }
            case 24: {
                int result = ((ChunkOverlapComparator) delegate).compare(p1, p2);
                // IndexedPair elements that ChunkOverlapComparator ranks equal fall back to their
                // index field, with p1 first.
                return result != 0 ? result : ComparatorUtils.compare(((collections.IndexedPair) p1).index, ((collections.IndexedPair) p2).index);
            }
            case 25: {
                int result = ((KindComparator) delegate).compare(p1, p2);
                // For Entry elements, lastSelectedAt is compared with p2 first, reversing its
                // direction relative to the p1-first keys.
                return result != 0 ? result : ComparatorUtils.compare(((Entry) p2).lastSelectedAt, ((Entry) p1).lastSelectedAt);
            }
            case 26: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                // The order field is compared with p2 first.
                return result != 0 ? result : ComparatorUtils.compare(((Entry) p2).order, ((Entry) p1).order);
            }
            case 27: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                // The candidate field is compared with p1 first and is the last key of this chain.
                return result != 0 ? result : ComparatorUtils.compare(((Entry) p1).candidate, ((Entry) p2).candidate);
            }
            case 28: {
                int result = ((KindComparator) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare(((Entry) p2).lastSelectedAt, ((Entry) p1).lastSelectedAt);
            }
            // Any mode not listed above, including negative values, lands here and expects a
            // ChainedComparator delegate and Entry elements.
            default: {
                int result = ((ChainedComparator) delegate).compare(p1, p2);
                return result != 0 ? result : ComparatorUtils.compare(((Entry) p2).order, ((Entry) p1).order);
            }
        }
    }

    public ChainedComparator(Comparator delegate, AiInputMethodService service, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }
}
