/*
 * Holds a scored candidate: text, label, an int score and two ordering indexes, with value
 * equality over all five fields. ComparatorChain modes 16 to 19 order these by labelIndex, then
 * candidateIndex, then a length comparison, then text.
 */
package app.pinyin;

import format.TextFormat;
import util.HashUtils;

public final class T9ScoredCandidate {

    public final String text;
    public final String label;
    public final int score;
    public final int labelIndex;
    public final int candidateIndex;

    /**
     * The three ints precede text and label in the parameter list, the reverse of the field order,
     * so positional arguments must follow it. text and label must be non-null.
     */
    public T9ScoredCandidate(int score, int labelIndex, int candidateIndex, String text, String label) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        this.text = text;
        this.label = label;
        this.score = score;
        this.labelIndex = labelIndex;
        this.candidateIndex = candidateIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof T9ScoredCandidate)) {
            return false;
        }
        T9ScoredCandidate t9ScoredCandidate = (T9ScoredCandidate) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, t9ScoredCandidate.text) && kotlin.jvm.internal.Intrinsics.areEqual(this.label, t9ScoredCandidate.label) && this.score == t9ScoredCandidate.score && this.labelIndex == t9ScoredCandidate.labelIndex && this.candidateIndex == t9ScoredCandidate.candidateIndex;
    }

    @Override
    public final int hashCode() {
        // Mixes text and label first, then score and labelIndex, and adds candidateIndex's hash
        // last, covering the fields that equals compares.
        return Integer.hashCode(this.candidateIndex) + HashUtils.mixInt(this.labelIndex, HashUtils.mixInt(this.score, HashUtils.mixString(this.text.hashCode() * 31, 31, this.label), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("T9ScoredCandidate(text=");
        sb.append(this.text);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", score=");
        sb.append(this.score);
        sb.append(", labelIndex=");
        sb.append(this.labelIndex);
        sb.append(", candidateIndex=");
        return TextFormat.finishWith(sb, this.candidateIndex, ')');
    }
}
