/*
 * Holds a long array of hashes and an int array of weights as one value; hashCode and toString
 * read the array contents through java.util.Arrays.
 */
package app.pinyin;

import checks.ParamCheck;
import java.util.Arrays;

public final class PhraseWeightIndex {
    public final long[] hashes;
    public final int[] weights;

    /**
     * Keeps the given array references without copying them, so later writes by the caller show
     * through and change the hash.
     */
    public PhraseWeightIndex(long[] hashes, int[] weights) {
        this.hashes = hashes;
        this.weights = weights;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhraseWeightIndex)) {
            return false;
        }
        PhraseWeightIndex phraseWeightIndex = (PhraseWeightIndex) other;
        if (!ParamCheck.areEqual(this.hashes, phraseWeightIndex.hashes)) {
            return false;
        }
        return ParamCheck.areEqual(this.weights, phraseWeightIndex.weights);
    }

    @Override
    public int hashCode() {
        int hash = Arrays.hashCode(this.hashes) * 31;
        return Arrays.hashCode(this.weights) + hash;
    }

    @Override
    public String toString() {
        return "PhraseWeightIndex(hashes=" + Arrays.toString(this.hashes) + ", weights=" + Arrays.toString(this.weights) + ")";
    }
}
