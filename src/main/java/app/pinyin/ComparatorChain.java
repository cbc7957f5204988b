/*
 * Builds multi-key orderings by nesting. Each instance first asks its wrapped comparator and, only
 * on a tie, compares one extra field chosen by mode. A chain of ComparatorChain instances around a
 * KindComparator, EntryComparator, CandidateComparator or CompositeComparator therefore applies
 * its keys from innermost to outermost. mode fixes both the element type and the expected
 * comparator type: 0–15 compare ExactDigitChunkPath, 16–19 T9ScoredCandidate, 20–23
 * T9FuzzyCandidate, 24–28 IndexedChunkPath, and any other mode plain Strings. A key read as
 * compareValues(second, first) is descending; one read as (first, second) is ascending. A
 * mismatched mode and comparator fails with ClassCastException.
 */
package app.pinyin;

import util.HashUtils;

import java.util.Comparator;
import java.util.Iterator;

public final class ComparatorChain implements Comparator {

    /**
     * Values outside 0–28 reach the String branch.
     */
    public final int mode;
    /**
     * Consulted first on every compare; its result wins unless it is 0.
     */
    public final Comparator comparator;

    public ComparatorChain(Comparator comparator, int mode) {
        this.mode = mode;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            // After the wrapped KindComparator, fewer single-syllable chunks sort first.
            case 0: {
                int result = ((KindComparator) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) first).singleSyllableChunkCount), Integer.valueOf(((ExactDigitChunkPath) second).singleSyllableChunkCount));
            }
            // Then fewer chunks sort first.
            case 1: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) first).chunkCount), Integer.valueOf(((ExactDigitChunkPath) second).chunkCount));
            }
            // Then path text in natural String order.
            case 2: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(((ExactDigitChunkPath) first).text, ((ExactDigitChunkPath) second).text);
            }
            // Same key as mode 0, but after a wrapped chain rather than a KindComparator.
            case 3: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) first).singleSyllableChunkCount), Integer.valueOf(((ExactDigitChunkPath) second).singleSyllableChunkCount));
            }
            // Then text ascending, as in mode 2.
            case 4: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(((ExactDigitChunkPath) first).text, ((ExactDigitChunkPath) second).text);
            }
            // Then chunkCount ascending, as in mode 1.
            case 5: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) first).chunkCount), Integer.valueOf(((ExactDigitChunkPath) second).chunkCount));
            }
            // Then text ascending.
            case 6: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(((ExactDigitChunkPath) first).text, ((ExactDigitChunkPath) second).text);
            }
            // Wrapped EntryComparator; ties are broken by longest chunk length, which the two
            // scans below compute for each path.
            case 7: {
                int result = ((EntryComparator) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                // Paths whose longest chunk (in code points) is longer sort first.
                Iterator secondChunks = ((Iterable) ((ExactDigitChunkPath) second).chunkTexts).iterator();
                Integer secondLongest;
                if (secondChunks.hasNext()) {
                    String chunk = (String) secondChunks.next();
                    secondLongest = Integer.valueOf(chunk.codePointCount(0, chunk.length()));
                    while (secondChunks.hasNext()) {
                        String nextChunk = (String) secondChunks.next();
                        Integer length = Integer.valueOf(nextChunk.codePointCount(0, nextChunk.length()));
                        if (secondLongest.compareTo(length) < 0) {
                            secondLongest = length;
                        }
                    }
                } else {
                    secondLongest = null;
                }
                // A path with no chunks counts as longest length 0. It ties with a path made only
                // of empty chunks and sorts after any path that has a non-empty chunk.
                if (secondLongest == null) {
                    secondLongest = 0;
                }
                Iterator firstChunks = ((Iterable) ((ExactDigitChunkPath) first).chunkTexts).iterator();
                Integer firstLongest = null;
                if (firstChunks.hasNext()) {
                    String chunk = (String) firstChunks.next();
                    Integer length = Integer.valueOf(chunk.codePointCount(0, chunk.length()));
                    // The labelled loop restarts with the longer length as the new maximum, so
                    // firstLongest ends as the same maximum the plain loop gives for second.
                    // Example: chunks ab and cde give 3 and chunk abcd gives 4, so
                    // compareValues(4, 3) is positive and the abcd path sorts ahead. Code points
                    // are counted, so a surrogate pair counts as 1.
                    nextMaximum:
                    while (true) {
                        firstLongest = length;
                        while (firstChunks.hasNext()) {
                            String nextChunk = (String) firstChunks.next();
                            length = Integer.valueOf(nextChunk.codePointCount(0, nextChunk.length()));
                            if (firstLongest.compareTo(length) < 0) {
                                continue nextMaximum;
                            }
                        }
                        break;
                    }
                }
                if (firstLongest == null) {
                    firstLongest = 0;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(secondLongest, firstLongest);
            }
            // Then higher contextScore sorts first.
            case 8: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((ExactDigitChunkPath) second).contextScore), Long.valueOf(((ExactDigitChunkPath) first).contextScore));
            }
            // Then higher minimumMultiSyllableWeight sorts first.
            case 9: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) second).minimumMultiSyllableWeight), Integer.valueOf(((ExactDigitChunkPath) first).minimumMultiSyllableWeight));
            }
            // After the wrapped KindComparator, higher lexiconBridgeScore sorts first.
            case 10: {
                int result = ((KindComparator) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((ExactDigitChunkPath) second).lexiconBridgeScore), Long.valueOf(((ExactDigitChunkPath) first).lexiconBridgeScore));
            }
            // Then the key is score minus 300 per coherence point, higher first, computed as a
            // long. Example: score 1000 with coherenceScore 2 gives 400, and score 500 with
            // coherenceScore 0 gives 500, so the second path sorts ahead.
            case 11: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                ExactDigitChunkPath secondPath = (ExactDigitChunkPath) second;
                ExactDigitChunkPath firstPath = (ExactDigitChunkPath) first;
                return kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(secondPath.score - secondPath.coherenceScore * 300L), Long.valueOf(firstPath.score - firstPath.coherenceScore * 300L));
            }
            // After the wrapped CandidateComparator, higher contextScore sorts first.
            case 12: {
                int result = ((CandidateComparator) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((ExactDigitChunkPath) second).contextScore), Long.valueOf(((ExactDigitChunkPath) first).contextScore));
            }
            // After the wrapped KindComparator, higher contextScore sorts first.
            case 13: {
                int result = ((KindComparator) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((ExactDigitChunkPath) second).contextScore), Long.valueOf(((ExactDigitChunkPath) first).contextScore));
            }
            // Same adjusted-score key as mode 11.
            case 14: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                ExactDigitChunkPath secondPath = (ExactDigitChunkPath) second;
                ExactDigitChunkPath firstPath = (ExactDigitChunkPath) first;
                return kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(secondPath.score - secondPath.coherenceScore * 300L), Long.valueOf(firstPath.score - firstPath.coherenceScore * 300L));
            }
            // Same key as mode 9.
            case 15: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((ExactDigitChunkPath) second).minimumMultiSyllableWeight), Integer.valueOf(((ExactDigitChunkPath) first).minimumMultiSyllableWeight));
            }
            // T9ScoredCandidate chains start here: KindComparator, then lower labelIndex first.
            case 16: {
                int result = ((KindComparator) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((T9ScoredCandidate) first).labelIndex), Integer.valueOf(((T9ScoredCandidate) second).labelIndex));
            }
            // Then lower candidateIndex sorts first.
            case 17: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((T9ScoredCandidate) first).candidateIndex), Integer.valueOf(((T9ScoredCandidate) second).candidateIndex));
            }
            // Then HashUtils.compareLength decides. It is called with the second candidate's text
            // and the first candidate's text length, unlike the other keys, which pass first
            // before second.
            case 18: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                return HashUtils.compareLength(((T9ScoredCandidate) second).text, Integer.valueOf(((T9ScoredCandidate) first).text.length()));
            }
            // Then text ascending.
            case 19: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(((T9ScoredCandidate) first).text, ((T9ScoredCandidate) second).text);
            }
            // T9FuzzyCandidate chains start here: CompositeComparator, then fewer
            // predictedSyllables first.
            case 20: {
                int result = ((CompositeComparator) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((T9FuzzyCandidate) first).predictedSyllables), Integer.valueOf(((T9FuzzyCandidate) second).predictedSyllables));
            }
            // Then label ascending.
            case 21: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(((T9FuzzyCandidate) first).label, ((T9FuzzyCandidate) second).label);
            }
            // Then text ascending.
            case 22: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(((T9FuzzyCandidate) first).text, ((T9FuzzyCandidate) second).text);
            }
            // Then higher weight sorts first.
            case 23: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((T9FuzzyCandidate) second).weight), Integer.valueOf(((T9FuzzyCandidate) first).weight));
            }
            // IndexedChunkPath chains: lower pathIndex sorts first.
            case 24: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((IndexedChunkPath) first).pathIndex), Integer.valueOf(((IndexedChunkPath) second).pathIndex));
            }
            // Then text ascending.
            case 25: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(((IndexedChunkPath) first).text, ((IndexedChunkPath) second).text);
            }
            // After the wrapped KindComparator, higher score sorts first.
            case 26: {
                int result = ((KindComparator) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((IndexedChunkPath) second).score), Long.valueOf(((IndexedChunkPath) first).score));
            }
            // Then text ascending.
            case 27: {
                int result = ((ComparatorChain) this.comparator).compare(first, second);
                if (result != 0) {
                    return result;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(((IndexedChunkPath) first).text, ((IndexedChunkPath) second).text);
            }
            // Same key as mode 26.
            case 28: {
                int result = ((KindComparator) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((IndexedChunkPath) second).score), Long.valueOf(((IndexedChunkPath) first).score));
            }
            // Any mode outside 0–28, including negatives, compares the elements as Strings in
            // natural order after a KindComparator.
            default: {
                int result = ((KindComparator) this.comparator).compare(first, second);
                return result != 0 ? result : kotlin.comparisons.ComparisonsKt.compareValues((String) first, (String) second);
            }
        }
    }
}
