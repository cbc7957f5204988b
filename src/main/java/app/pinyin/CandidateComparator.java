/*
 * Orders candidate lists for the input service, using one of several orderings chosen by the mode
 * fixed at construction. Each mode casts both arguments to the element type it expects, so a
 * comparator must only be given lists of that type; any other type throws ClassCastException.
 * Several modes read live state from the service, such as the minimum score, the single-syllable
 * penalty, preferred characters and the application context. Modes that pass the second argument
 * to compareValues first sort in descending order; the others sort in ascending order.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Comparator;

public final class CandidateComparator implements Comparator {
    public final int mode;
    public final AiInputMethodService service;

    public CandidateComparator(AiInputMethodService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final int compare(Object first, Object second) {
        AiInputMethodService client = this.service;
        switch (this.mode) {
            // Modes 0 and 1 compare the boolean "weight reaches minimumScore" with the arguments
            // swapped, so candidates at or above the threshold come before those below it. Within
            // each group the comparison returns 0. Example: with minimumScore 10, a candidate of
            // weight 12 sorts ahead of one of weight 8.
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((T9PrefixCandidate)second).weight >= client.minimumScore,
                    ((T9PrefixCandidate)first).weight >= client.minimumScore
                );
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((T9PrefixCandidate)second).weight >= client.minimumScore,
                    ((T9PrefixCandidate)first).weight >= client.minimumScore
                );
            // Higher phrase score comes first. The predictor is asked about both texts on every
            // comparison, and nothing is cached here.
            case 2:
                PinyinPredictor predictor = PinyinPredictor.instance;
                Long secondScore = predictor.phraseScore(client.getApplicationContext(), ((PhraseEntry)second).text);
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    secondScore,
                    predictor.phraseScore(client.getApplicationContext(), ((PhraseEntry)first).text)
                );
            // Only single-character labels that the service reports as preferred become true.
            // Because false orders before true and the arguments are not swapped, labels that are
            // not preferred sort ahead of preferred ones. A label of more than one character
            // always counts as not preferred.
            case 3:
                String firstText = ((T9RailPinyinOption)((collections.IndexedPair) first).value).displayLabel;
                Boolean firstPreferred;
                if (firstText.length() == 1 && client.isPreferredCharacter(firstText)) {
                    firstPreferred = true;
                } else {
                    firstPreferred = false;
                }

                String secondText = ((T9RailPinyinOption)((collections.IndexedPair) second).value).displayLabel;
                boolean secondPreferred;
                if (secondText.length() == 1 && client.isPreferredCharacter(secondText)) {
                    secondPreferred = true;
                } else {
                    secondPreferred = false;
                }

                return kotlin.comparisons.ComparisonsKt.compareValues(firstPreferred, secondPreferred);
            // Fewer syllables comes first, counting the syllables of each pair's string value.
            case 4:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    AiInputMethodService.splitSyllables((String)((collections.IndexedPair) first).value).size(),
                    AiInputMethodService.splitSyllables((String)((collections.IndexedPair) second).value).size()
                );
            // Higher lexicon weight comes first. While the lexicon is not ready, both weights are
            // 0, so the pair compares equal.
            case 5:
                PinyinLexicon lexicon = PinyinLexicon.INSTANCE;
                Integer secondWeight;
                if (PinyinLexicon.isReady()) {
                    secondWeight = lexicon.getPinyinWeight(client.getApplicationContext(), (String)second);
                } else {
                    secondWeight = 0;
                }

                Integer firstWeight;
                if (PinyinLexicon.isReady()) {
                    firstWeight = lexicon.getPinyinWeight(client.getApplicationContext(), (String)first);
                } else {
                    firstWeight = 0;
                }

                return kotlin.comparisons.ComparisonsKt.compareValues(secondWeight, firstWeight);
            // Log scores sort in ascending order, and no context argument is passed.
            case 6:
                PinyinPredictor logPredictor = PinyinPredictor.instance;
                Long firstLogScore = logPredictor.phraseLogScore(client.getApplicationContext(), (String)first, null);
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    firstLogScore,
                    logPredictor.phraseLogScore(client.getApplicationContext(), (String)second, null)
                );
            // Sorts ascending by the service's rankPath value; mode 9 repeats this ordering.
            case 7:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    AiInputMethodService.rankPath(client, (ExactDigitChunkPath)first),
                    AiInputMethodService.rankPath(client, (ExactDigitChunkPath)second)
                );
            // Modes 8, 10 and the default sort paths by descending penalized score, computed as
            // score − coherenceScore·300 − max(0, singleSyllableChunkCount −
            // 1)·singleSyllablePenalty. Example: score 2000, coherence 1, three single-syllable
            // chunks and penalty 100 give 2000 − 300 − 200 = 1500. The first single-syllable chunk
            // costs nothing, and the max stops a count of 0 from adding a bonus.
            case 8:
                ExactDigitChunkPath secondPath = (ExactDigitChunkPath)second;
                long secondChunks = Math.max(0, secondPath.singleSyllableChunkCount - 1);
                Long secondPenalized = secondPath.score - secondPath.coherenceScore * 300L
                    - secondChunks * client.singleSyllablePenalty;
                ExactDigitChunkPath firstPath = (ExactDigitChunkPath)first;
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    secondPenalized,
                    firstPath.score - firstPath.coherenceScore * 300L
                        - Math.max(0, firstPath.singleSyllableChunkCount - 1) * client.singleSyllablePenalty
                );
            case 9:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    AiInputMethodService.rankPath(client, (ExactDigitChunkPath)first),
                    AiInputMethodService.rankPath(client, (ExactDigitChunkPath)second)
                );
            case 10:
                ExactDigitChunkPath laterPath = (ExactDigitChunkPath)second;
                long laterChunks = Math.max(0, laterPath.singleSyllableChunkCount - 1);
                Long laterPenalized = laterPath.score - laterPath.coherenceScore * 300L
                    - laterChunks * client.singleSyllablePenalty;
                ExactDigitChunkPath earlierPath = (ExactDigitChunkPath)first;
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    laterPenalized,
                    earlierPath.score - earlierPath.coherenceScore * 300L
                        - Math.max(0, earlierPath.singleSyllableChunkCount - 1) * client.singleSyllablePenalty
                );
            default:
                ExactDigitChunkPath rightPath = (ExactDigitChunkPath)second;
                long rightChunks = Math.max(0, rightPath.singleSyllableChunkCount - 1);
                Long rightPenalized = rightPath.score - rightPath.coherenceScore * 300L
                    - rightChunks * client.singleSyllablePenalty;
                ExactDigitChunkPath leftPath = (ExactDigitChunkPath)first;
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    rightPenalized,
                    leftPath.score - leftPath.coherenceScore * 300L
                        - Math.max(0, leftPath.singleSyllableChunkCount - 1) * client.singleSyllablePenalty
                );
        }
    }
}
