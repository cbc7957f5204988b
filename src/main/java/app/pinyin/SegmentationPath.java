/*
 * Pairs a long lexicalScore with an int array of tags, and equals, hashCode and toString each
 * cover both. hashCode and toString read the tags by content through java.util.Arrays.
 */
package app.pinyin;

import checks.ParamCheck;
import java.util.Arrays;

public final class SegmentationPath {
    public final long lexicalScore;
    public final int[] tags;

    /**
     * Keeps the tags array by reference, so changing it after construction changes the hash.
     */
    public SegmentationPath(long lexicalScore, int[] tags) {
        this.lexicalScore = lexicalScore;
        this.tags = tags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SegmentationPath)) {
            return false;
        }
        SegmentationPath path = (SegmentationPath) other;
        if (this.lexicalScore != path.lexicalScore) {
            return false;
        }
        return ParamCheck.areEqual(this.tags, path.tags);
    }

    @Override
    public int hashCode() {
        int hash = Long.hashCode(this.lexicalScore) * 31;
        return Arrays.hashCode(this.tags) + hash;
    }

    @Override
    public String toString() {
        return "SegmentationPath(lexicalScore=" + this.lexicalScore + ", tags=" + Arrays.toString(this.tags) + ")";
    }
}
