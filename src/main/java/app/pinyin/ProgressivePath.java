/*
 * Immutable value describing one path: its text and label strings, a chunk count, a long score and
 * the syllable count of its last chunk, with equality and hashing over all five fields.
 */
package app.pinyin;

public final class ProgressivePath {
    public final String text;
    public final String label;
    public final int chunkCount;
    public final long score;
    public final int lastChunkSyllableCount;

    /**
     * Parameter order differs from field order: i is chunkCount, i2 is lastChunkSyllableCount, j
     * is score, then text and label, which must be non-null.
     */
    public ProgressivePath(int i, int i2, long j, String text, String label) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        this.text = text;
        this.label = label;
        this.chunkCount = i;
        this.score = j;
        this.lastChunkSyllableCount = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressivePath)) {
            return false;
        }
        ProgressivePath progressivePath = (ProgressivePath) obj;
        // The strings are compared first, then the ints and the score; any differing field makes
        // the paths unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, progressivePath.text)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, progressivePath.label)) {
            return false;
        }
        if (this.chunkCount != progressivePath.chunkCount) {
            return false;
        }
        if (this.score != progressivePath.score) {
            return false;
        }
        return this.lastChunkSyllableCount == progressivePath.lastChunkSyllableCount;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order text, label, chunkCount, score, lastChunkSyllableCount;
        // Long.hashCode reduces the 64-bit score to an int by XORing its two halves.
        return (((((((this.text.hashCode() * 31) + this.label.hashCode()) * 31) + Integer.hashCode(this.chunkCount)) * 31) + Long.hashCode(this.score)) * 31) + Integer.hashCode(this.lastChunkSyllableCount);
    }

    @Override
    public final String toString() {
        return "ProgressivePath(text=" + this.text + ", label=" + this.label + ", chunkCount=" + this.chunkCount + ", score=" + this.score + ", lastChunkSyllableCount=" + this.lastChunkSyllableCount + ')';
    }
}
