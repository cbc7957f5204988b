/*
 * Filter step for T9FuzzyCandidate objects, exposed as a Transformer that returns a Boolean:
 * weight 5 passes a minWeight of 5, and weight 4 does not.
 */
package app.pinyin;


import functions.Transformer;
import kotlin.jvm.internal.Intrinsics;

// Accepts candidates whose weight reaches the given minimum.
public final class ChainRoot implements Transformer {
    public final int minWeight;

    public ChainRoot(int minWeight) {
        this.minWeight = minWeight;
    }

    @Override
    public final Object transform(Object obj) {
        T9FuzzyCandidate t9FuzzyCandidate = (T9FuzzyCandidate) obj;
        Intrinsics.checkNotNullParameter(t9FuzzyCandidate, "candidate");
        return t9FuzzyCandidate.weight >= this.minWeight;
    }
}
