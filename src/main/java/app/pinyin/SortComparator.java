/*
 * Sorts the element types of many ranking steps with one Comparator, where sortKind picks the
 * compared field and the direction. The first argument is named it2 and the second it, so
 * compareValues(it..., it2...) sorts descending and compareValues(it2..., it...) sorts ascending.
 * Kotlin's compareValues orders null before non-null, which matters only for boxed map values, map
 * keys and triple elements.
 */
package app.pinyin;

import java.util.Comparator;
import java.util.Map;
import kotlin.Pair;
import kotlin.Triple;

public final class SortComparator implements Comparator {
    /**
     * Fixed at construction. Any value outside 0 to 28 uses the default case, and an element of
     * the wrong type throws ClassCastException at its cast.
     */
    public final int sortKind;

    public SortComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object it2, Object it) {
        switch (this.sortKind) {
            // Puts the highest T9PrefixCandidate weight first; kinds 1, 6, 11, 23, 25 and 26 do
            // the same.
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((T9PrefixCandidate) it).weight, ((T9PrefixCandidate) it2).weight);
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((T9PrefixCandidate) it).weight, ((T9PrefixCandidate) it2).weight);
            // Puts the most coherent composed anchor evidence first.
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ComposedAnchorEvidence) it).coherence, ((ComposedAnchorEvidence) it2).coherence);
            // Continuations that have candidates sort before empty ones, because false orders
            // below true and the arguments are reversed.
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(!((T9CorrectionContinuation) it).candidates.isEmpty(), !((T9CorrectionContinuation) it2).candidates.isEmpty());
            // Puts the shorter anchor text first, counted in UTF-16 chars rather than code points.
            case 4: {
                Integer length = ((WeightedAnchor) it).anchor.text.length();
                return kotlin.comparisons.ComparisonsKt.compareValues(((WeightedAnchor) it2).anchor.text.length(), length);
            }
            // Puts the path with fewer chunks first.
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ProgressivePath) it2).chunkCount, ((ProgressivePath) it).chunkCount);
            case 6:
                return kotlin.comparisons.ComparisonsKt.compareValues(((T9PrefixCandidate) it).weight, ((T9PrefixCandidate) it2).weight);
            // Cases 7 to 10 sort descending: heaviest chunk, newest clipboard image by
            // createdAtMs, heaviest term, and largest Long map value first.
            case 7:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CoverageChunk) it).weight, ((CoverageChunk) it2).weight);
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CloudClipboardImageItem) it).createdAtMs, ((CloudClipboardImageItem) it2).createdAtMs);
            case 9:
                return kotlin.comparisons.ComparisonsKt.compareValues(((WeightedTerm) it).weight, ((WeightedTerm) it2).weight);
            case 10:
                return kotlin.comparisons.ComparisonsKt.compareValues((Long) ((Map.Entry) it).getValue(), (Long) ((Map.Entry) it2).getValue());
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues(((T9PrefixCandidate) it).weight, ((T9PrefixCandidate) it2).weight);
            // Puts the companion with the fewest differing parts first; case 13 then puts the
            // highest coherence first.
            case 12:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PathCompanion) it2).differingPartCount, ((PathCompanion) it).differingPartCount);
            case 13:
                return kotlin.comparisons.ComparisonsKt.compareValues(((InitialEvidence) it).coherence, ((InitialEvidence) it2).coherence);
            // MIXED_PREFIX options of at least four code points sort before all others. Options
            // within either group compare equal, so a three-character MIXED_PREFIX option ties
            // with any non-mixed option.
            case 14: {
                Pair pair = (Pair) it;
                InputOption option = (InputOption) pair.getFirst();
                CandidateKind candidateKind = option.kind;
                CandidateKind mixedPrefix = CandidateKind.MIXED_PREFIX;
                boolean isLongMixed = candidateKind == mixedPrefix && ((InputOption) pair.getFirst()).text.codePointCount(0, ((InputOption) pair.getFirst()).text.length()) >= 4;
                Pair pair2 = (Pair) it2;
                InputOption option2 = (InputOption) pair2.getFirst();
                return kotlin.comparisons.ComparisonsKt.compareValues(isLongMixed, option2.kind == mixedPrefix && ((InputOption) pair2.getFirst()).text.codePointCount(0, ((InputOption) pair2.getFirst()).text.length()) >= 4);
            }
            // Cases 15 to 17 sort ascending: lowest record score, smallest Long in the pair's
            // second slot, and smallest pinyin distance first.
            case 15:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CandidateRecord) it2).score, ((CandidateRecord) it).score);
            case 16:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Number) ((Pair) it2).getSecond()).longValue(), ((Number) ((Pair) it).getSecond()).longValue());
            case 17:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CorroboratedPath) it2).pinyinDistance, ((CorroboratedPath) it).pinyinDistance);
            // Cases 18 and 19 put the most consumed letters, then the largest context gain, first.
            case 18:
                return kotlin.comparisons.ComparisonsKt.compareValues(((LettersCandidate) it).consumedLetters, ((LettersCandidate) it2).consumedLetters);
            case 19:
                return kotlin.comparisons.ComparisonsKt.compareValues(((SemanticCompletion) it).contextGain, ((SemanticCompletion) it2).contextGain);
            // Puts the smallest bestChunkCount in the triple's middle element first; case 21 puts
            // the smallest Integer key first.
            case 20:
                return kotlin.comparisons.ComparisonsKt.compareValues(((T9DictionaryChunkCandidates) ((Triple) it2).getSecond()).bestChunkCount, ((T9DictionaryChunkCandidates) ((Triple) it).getSecond()).bestChunkCount);
            case 21:
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Map.Entry) it2).getKey(), (Integer) ((Map.Entry) it).getKey());
            // Puts the highest score first; kind 24 is identical.
            case 22:
                return kotlin.comparisons.ComparisonsKt.compareValues(((T9ScoredCandidate) it).score, ((T9ScoredCandidate) it2).score);
            case 23:
                return kotlin.comparisons.ComparisonsKt.compareValues(((T9PrefixCandidate) it).weight, ((T9PrefixCandidate) it2).weight);
            case 24:
                return kotlin.comparisons.ComparisonsKt.compareValues(((T9ScoredCandidate) it).score, ((T9ScoredCandidate) it2).score);
            case 25:
                return kotlin.comparisons.ComparisonsKt.compareValues(((T9PrefixCandidate) it).weight, ((T9PrefixCandidate) it2).weight);
            case 26:
                return kotlin.comparisons.ComparisonsKt.compareValues(((T9PrefixCandidate) it).weight, ((T9PrefixCandidate) it2).weight);
            // Cases 27 and 28 put fewer chunks, and fewer single-syllable chunks, first.
            case 27:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ChunkPath) it2).chunkCount, ((ChunkPath) it).chunkCount);
            case 28:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ExactDigitChunkPath) it2).singleSyllableChunkCount, ((ExactDigitChunkPath) it).singleSyllableChunkCount);
            // Puts the largest third triple element first; those elements must be Comparable with
            // one another.
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Triple) it).getThird(), (Comparable) ((Triple) it2).getThird());
        }
    }
}
