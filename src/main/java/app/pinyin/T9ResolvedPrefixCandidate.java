/*
 * Holds a resolved prefix candidate: its text, label and long score. text and label are
 * null-checked, and equality covers all three fields.
 */
package app.pinyin;

import util.HashUtils;

public final class T9ResolvedPrefixCandidate {

    public final String text;
    public final String label;
    public final long score;

    public T9ResolvedPrefixCandidate(String text, String label, long score) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        this.text = text;
        this.label = label;
        this.score = score;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof T9ResolvedPrefixCandidate)) {
            return false;
        }
        T9ResolvedPrefixCandidate t9ResolvedPrefixCandidate = (T9ResolvedPrefixCandidate) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, t9ResolvedPrefixCandidate.text) && kotlin.jvm.internal.Intrinsics.areEqual(this.label, t9ResolvedPrefixCandidate.label) && this.score == t9ResolvedPrefixCandidate.score;
    }

    @Override
    public final int hashCode() {
        // Adds the score's Long hash to the mix of text and label, covering the three fields that
        // equals compares.
        return Long.hashCode(this.score) + HashUtils.mixString(this.text.hashCode() * 31, 31, this.label);
    }

    @Override
    public final String toString() {
        // score is a long here, while T9ScoredCandidate keeps an int score.
        return "T9ResolvedPrefixCandidate(text=" + this.text + ", label=" + this.label + ", score=" + this.score + ')';
    }
}
