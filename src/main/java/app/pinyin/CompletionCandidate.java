/*
 * Holds a completion candidate's text with its completionIndex, candidateIndex and weight.
 * Equality covers all four fields, and the hash mixes them starting from text.
 */
package app.pinyin;

import format.TextFormat;
import util.HashUtils;

public final class CompletionCandidate {

    public final String text;
    public final int completionIndex;
    public final int candidateIndex;
    public final int weight;

    /**
     * The three ints come before text in the parameter list, unlike the field order, so positional
     * calls must follow this order.
     */
    public CompletionCandidate(int completionIndex, int candidateIndex, int weight, String text) {
        this.text = text;
        this.completionIndex = completionIndex;
        this.candidateIndex = candidateIndex;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletionCandidate)) {
            return false;
        }
        CompletionCandidate completionCandidate = (CompletionCandidate) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, completionCandidate.text) && this.completionIndex == completionCandidate.completionIndex && this.candidateIndex == completionCandidate.candidateIndex && this.weight == completionCandidate.weight;
    }

    @Override
    public final int hashCode() {
        // text is not null-checked in the constructor but is dereferenced here, so a null text
        // fails once the object is hashed.
        return Integer.hashCode(this.weight) + HashUtils.mixInt(this.candidateIndex, HashUtils.mixInt(this.completionIndex, this.text.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CompletionCandidate(text=");
        sb.append(this.text);
        sb.append(", completionIndex=");
        sb.append(this.completionIndex);
        sb.append(", candidateIndex=");
        sb.append(this.candidateIndex);
        sb.append(", weight=");
        // The builder, the weight and the closing parenthesis are handed to TextFormat.finishWith,
        // which yields the returned string.
        return TextFormat.finishWith(sb, this.weight, ')');
    }
}
