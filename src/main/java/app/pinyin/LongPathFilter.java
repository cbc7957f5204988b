/*
 * Tests an ExactDigitChunkPath and returns a boxed boolean: true only for a long path of a set
 * shape whose remembered score equals a threshold. It first checks the chunk counts and the
 * minimum weight. It then finds the first inner chunk whose text is in allowedSyllables, and that
 * chunk alone decides the result. All three fields are set at construction and only read.
 */
package app.pinyin;


import collections.IndexedPair;
import collections.IndexingIterator;
import collections.ListOps;
import kotlin.collections.CollectionsKt;
import functions.Transformer;
import runtime.ParamCheck;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class LongPathFilter implements Transformer {
    public final long threshold;
    /**
     * Scores are keyed by the path itself; a path with no entry counts as 0.
     */
    public final LinkedHashMap lastScores;
    public final Set allowedSyllables;

    public LongPathFilter(long threshold, LinkedHashMap lastScores, Set allowedSyllables) {
        this.threshold = threshold;
        this.lastScores = lastScores;
        this.allowedSyllables = allowedSyllables;
    }

    @Override
    public final Object transform(Object obj) {
        ExactDigitChunkPath exactDigitChunkPath = (ExactDigitChunkPath) obj;
        ParamCheck.checkNotNullParameter(exactDigitChunkPath, "path");
        // A path goes on only with exactly one single-syllable chunk, at least three
        // multi-syllable chunks and a minimum multi-syllable weight of at least 5000. Any other
        // path gives false.
        if (exactDigitChunkPath.singleSyllableChunkCount != 1 || exactDigitChunkPath.multiSyllableChunkCount < 3 || exactDigitChunkPath.minimumMultiSyllableWeight < 5000) {
            return false;
        }
        Iterable indexed = ListOps.withIndex((Iterable) exactDigitChunkPath.chunkTexts);
        if (!(indexed instanceof Collection) || !((Collection) indexed).isEmpty()) {
            Iterator it = indexed.iterator();
            while (true) {
                IndexingIterator indexingIterator = (IndexingIterator) it;
                if (!indexingIterator.iterator.hasNext()) {
                    break;
                }
                IndexedPair next = (IndexedPair) indexingIterator.next();
                String value = (String) next.value;
                int index = next.index;
                // only an inner chunk counts, the first and last chunk do not
                if (1 <= index && index < CollectionsKt.getLastIndex((List) exactDigitChunkPath.chunkTexts) && this.allowedSyllables.contains(value)) {
                    long threshold = this.threshold;
                    if (threshold > 0) {
                        Long lastScore = (Long) this.lastScores.get(exactDigitChunkPath);
                        if ((lastScore != null ? lastScore.longValue() : 0) == threshold) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        // The result is also false when no inner chunk is an allowed syllable, which covers every
        // path of two or fewer chunks.
        return false;
    }
}
