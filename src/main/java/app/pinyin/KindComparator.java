/*
 * One comparator class provides many orderings of engine items, chosen by an integer kind that is
 * fixed at construction. Each call casts both arguments to the type its kind expects, so a
 * comparator must only sort items of that type. Most kinds compare a single numeric field, and
 * passing right before left reverses the order, as the case 11 comment shows. Kinds 18 to 22
 * compare word strings through their pinyin readings or lexicon weights.
 */
package app.pinyin;

import kotlin.collections.CollectionsKt;
import app.engine.ComparatorUtils;
import tuples.Pair;
import kotlin.Triple;
import app.util.HashUtils;
import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Comparator;

/**
 * Orders engine items; {@link #kind} selects which ordering is applied.
 */
public final class KindComparator implements Comparator {
    /**
     * Set once. Any value outside 0 to 28 falls to the default case, which orders Word items by
     * weight.
     */
    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Empty reading used when a left-hand string has no pinyin reading in kinds 18 to 20.
        String fallback = "";
        switch (this.kind) {
            case 0:
                // Right comes first, so higher path scores sort first.
                return ComparatorUtils.compare(((ExactDigitChunkPath) right).score, ((ExactDigitChunkPath) left).score);
            case 1:
                // Sorts Triples by the weight of the T9PrefixCandidate in their first slot,
                // heaviest first.
                return ComparatorUtils.compare(((T9PrefixCandidate) ((Triple) right).getFirst()).weight, ((T9PrefixCandidate) ((Triple) left).getFirst()).weight);
            case 2:
                return ComparatorUtils.compare(((T9ExactDigitChunkOption) right).weight, ((T9ExactDigitChunkOption) left).weight);
            case 3:
                {
                    // Combined score: capped weight, coherence and character prior.
                    T9ExactDigitChunkOption rightOption = (T9ExactDigitChunkOption) right;
                    // Example: a weight of 2,000,000 is capped to 1,000,000 and scaled to
                    // 100,000,000; coherence 5 adds 1,500 and prior 7 adds 7, giving 100,001,507.
                    // Above the cap, only coherence and prior can separate options.
                    long rightWeightScore = Math.min(rightOption.weight, 1000000) * 100L;
                    Long rightScore = rightOption.coherenceScore * 300L + rightWeightScore + rightOption.characterPriorScore;
                    T9ExactDigitChunkOption leftOption = (T9ExactDigitChunkOption) left;
                    long leftWeightScore = Math.min(leftOption.weight, 1000000) * 100L;
                    return ComparatorUtils.compare(rightScore, leftOption.coherenceScore * 300L + leftWeightScore + leftOption.characterPriorScore);
                }
            case 4:
                // Left comes first, so paths with fewer single-syllable chunks sort first; kinds 5
                // and 9 repeat this ordering.
                return ComparatorUtils.compare(((ExactDigitChunkPath) left).singleSyllableChunkCount, ((ExactDigitChunkPath) right).singleSyllableChunkCount);
            case 5:
                return ComparatorUtils.compare(((ExactDigitChunkPath) left).singleSyllableChunkCount, ((ExactDigitChunkPath) right).singleSyllableChunkCount);
            case 6:
                // Highest lexicon bridge score first.
                return ComparatorUtils.compare(((ExactDigitChunkPath) right).lexiconBridgeScore, ((ExactDigitChunkPath) left).lexiconBridgeScore);
            case 7:
                // Kind 7 puts the highest character prior first, and kind 8 puts the lowest first.
                return ComparatorUtils.compare(((ExactDigitChunkPath) right).characterPriorScore, ((ExactDigitChunkPath) left).characterPriorScore);
            case 8:
                return ComparatorUtils.compare(((ExactDigitChunkPath) left).characterPriorScore, ((ExactDigitChunkPath) right).characterPriorScore);
            case 9:
                return ComparatorUtils.compare(((ExactDigitChunkPath) left).singleSyllableChunkCount, ((ExactDigitChunkPath) right).singleSyllableChunkCount);
            case 10:
                // Fewest chunks first; kinds 14 and 15 use the same ordering.
                return ComparatorUtils.compare(((ExactDigitChunkPath) left).chunkCount, ((ExactDigitChunkPath) right).chunkCount);
            case 11:
                // Largest contextScore first.
                return ComparatorUtils.compare(((ExactDigitChunkPath) right).contextScore, ((ExactDigitChunkPath) left).contextScore);
            case 12:
                // Same ordering as kind 11.
                return ComparatorUtils.compare(((ExactDigitChunkPath) right).contextScore, ((ExactDigitChunkPath) left).contextScore);
            case 13:
                // Highest T9ScoredCandidate score first.
                return ComparatorUtils.compare(((T9ScoredCandidate) right).score, ((T9ScoredCandidate) left).score);
            case 14:
                return ComparatorUtils.compare(((ExactDigitChunkPath) left).chunkCount, ((ExactDigitChunkPath) right).chunkCount);
            case 15:
                return ComparatorUtils.compare(((ExactDigitChunkPath) left).chunkCount, ((ExactDigitChunkPath) right).chunkCount);
            case 16:
                {
                    // Kinds 16 and 17 swap which string supplies the length, so the two give
                    // opposite orders.
                    Integer length = ((String) left).length();
                    return HashUtils.compareLengthTo((String) right, length);
                }
            case 17:
                {
                    Integer length = ((String) right).length();
                    return HashUtils.compareLengthTo((String) left, length);
                }
            case 18:
                {
                    String rightText = (String) right;
                    PinyinLexicon lexicon = PinyinLexicon.INSTANCE;
                    AiInputMethodService companion = AiInputMethodService.companion;
                    // Takes the first pinyin reading of each word, converts it to digits and
                    // compares the digit lengths with right first, so a longer key sorts earlier;
                    // kinds 19 and 20 repeat this.
                    String rightReading = (String) CollectionsKt.firstOrNull(AiInputMethodService.pinyinReadingsOf(rightText));
                    // A word with no reading uses the empty string in place of its reading, on
                    // either side.
                    Integer rightLength = PinyinLexicon.toDigits(rightReading == null ? "" : rightReading).length();
                    String leftReading = (String) CollectionsKt.firstOrNull(AiInputMethodService.pinyinReadingsOf((String) left));
                    return ComparatorUtils.compare(rightLength, PinyinLexicon.toDigits(leftReading != null ? leftReading : fallback).length());
                }
            case 19:
                {
                    String rightText = (String) right;
                    PinyinLexicon lexicon = PinyinLexicon.INSTANCE;
                    AiInputMethodService companion = AiInputMethodService.companion;
                    String rightReading = (String) CollectionsKt.firstOrNull(AiInputMethodService.pinyinReadingsOf(rightText));
                    Integer rightLength = PinyinLexicon.toDigits(rightReading == null ? "" : rightReading).length();
                    String leftReading = (String) CollectionsKt.firstOrNull(AiInputMethodService.pinyinReadingsOf((String) left));
                    return ComparatorUtils.compare(rightLength, PinyinLexicon.toDigits(leftReading != null ? leftReading : fallback).length());
                }
            case 20:
                {
                    String rightText = (String) right;
                    PinyinLexicon lexicon = PinyinLexicon.INSTANCE;
                    AiInputMethodService companion = AiInputMethodService.companion;
                    String rightReading = (String) CollectionsKt.firstOrNull(AiInputMethodService.pinyinReadingsOf(rightText));
                    Integer rightLength = PinyinLexicon.toDigits(rightReading == null ? "" : rightReading).length();
                    String leftReading = (String) CollectionsKt.firstOrNull(AiInputMethodService.pinyinReadingsOf((String) left));
                    return ComparatorUtils.compare(rightLength, PinyinLexicon.toDigits(leftReading != null ? leftReading : fallback).length());
                }
            case 21:
                {
                    String leftText = (String) left;
                    // Left comes first, so words with fewer pinyin readings sort first.
                    return ComparatorUtils.compare(AiInputMethodService.pinyinReadingsOf(leftText).size(), AiInputMethodService.pinyinReadingsOf((String) right).size());
                }
            case 22:
                {
                    String rightText = (String) right;
                    PinyinLexicon lexicon = PinyinLexicon.INSTANCE;
                    // Highest lexicon weight first, as looked up by PinyinLexicon.weightOf.
                    return ComparatorUtils.compare(PinyinLexicon.weightOf(rightText), PinyinLexicon.weightOf((String) left));
                }
            case 23:
                // Compares the grammarScore of the evidence in each Pair's first slot, lowest
                // first.
                return ComparatorUtils.compare(((T9CandidateEvidence) ((Pair) left).first).grammarScore, ((T9CandidateEvidence) ((Pair) right).first).grammarScore);
            case 24:
                // Lowest composerOrder first; kind 25 repeats this ordering.
                return ComparatorUtils.compare(((CompanionRank) left).composerOrder, ((CompanionRank) right).composerOrder);
            case 25:
                return ComparatorUtils.compare(((CompanionRank) left).composerOrder, ((CompanionRank) right).composerOrder);
            case 26:
                {
                    Entry rightEntry = (Entry) right;
                    // Net selections decide the order: 5 selections and 2 dismissals give 3, which
                    // sorts ahead of an entry with 1 selection and 0 dismissals. Kind 27 repeats
                    // this ordering.
                    Integer rightBalance = rightEntry.selectionCount - rightEntry.dismissCount;
                    Entry leftEntry = (Entry) left;
                    return ComparatorUtils.compare(rightBalance, leftEntry.selectionCount - leftEntry.dismissCount);
                }
            case 27:
                {
                    Entry rightEntry = (Entry) right;
                    Integer rightBalance = rightEntry.selectionCount - rightEntry.dismissCount;
                    Entry leftEntry = (Entry) left;
                    return ComparatorUtils.compare(rightBalance, leftEntry.selectionCount - leftEntry.dismissCount);
                }
            case 28:
                // Lowest commonLevel first.
                return ComparatorUtils.compare(((Word3) left).commonLevel, ((Word3) right).commonLevel);
            default:
                // Default for every other kind: highest Word weight first.
                return ComparatorUtils.compare(((Word) right).weight, ((Word) left).weight);
        }
    }

    /**
     * The service argument is not kept; only kind affects the ordering.
     */
    public KindComparator(AiInputMethodService service, int kind) {
        this.kind = kind;
    }
}
