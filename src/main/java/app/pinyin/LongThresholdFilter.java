/*
 * Boolean predicate that compares one long from the argument with the stored threshold, with the
 * value's source and the comparison picked by kind. Kind 0 reads a Pair's second value and needs
 * it strictly above the threshold. Kinds 1 and 2 need a T9PrefixCandidate's weight at or above it.
 * Any other kind needs a Pair's first value exactly equal to it.
 */
package app.pinyin;

import kotlin.Pair;
import functions.Transformer;
import kotlin.jvm.internal.Intrinsics;
import com.minotec.aiinputmethod.AiInputMethodService;

/** Long threshold predicate. */
public final class LongThresholdFilter implements Transformer {
    public final int kind;
    public final long threshold;

    public LongThresholdFilter(long threshold, int kind) {
        this.kind = kind;
        this.threshold = threshold;
    }

    @Override
    public final Object transform(Object rawArg) {
        switch (this.kind) {
            case 0: {
                Pair candidateScore = (Pair) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(candidateScore, "<destruct>");
                long total = ((Number) candidateScore.getSecond()).longValue();
                // Strict comparison: with threshold 100, a value of 100 fails here, while a weight
                // of 100 passes kinds 1 and 2.
                if (total > this.threshold) {
                    return true;
                }
                return false;
            }
            case 1: {
                T9PrefixCandidate seed = (T9PrefixCandidate) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(seed, "entry");
                long total2 = seed.weight;
                if (total2 >= this.threshold) {
                    return true;
                }
                return false;
            }
            case 2: {
                T9PrefixCandidate candidate = (T9PrefixCandidate) rawArg;
                Intrinsics.checkNotNullParameter(candidate, "entry");
                long total3 = candidate.weight;
                if (total3 >= this.threshold) {
                    return true;
                }
                return false;
            }
            default: {
                Pair pair = (Pair) rawArg;
                Intrinsics.checkNotNullParameter(pair, "it");
                long pathScore = ((Number) pair.getFirst()).longValue();
                // Equality rather than a bound: with threshold 100, first values 99 and 101 both
                // fail.
                if (pathScore == this.threshold) {
                    return true;
                }
                return false;
            }
        }
    }
}
