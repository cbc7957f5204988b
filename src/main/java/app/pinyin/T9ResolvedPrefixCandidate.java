package app.pinyin;

import util.HashUtils;

/**
 * Value type: two instances are equal only when text, label and score all match.
 */
public final class T9ResolvedPrefixCandidate {

    public final String text;
    public final String label;
    public final long score;

    public T9ResolvedPrefixCandidate(String text, String label, long score) {
        Z1.h_2.e(text, "text");
        Z1.h_2.e(label, "label");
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
        return Z1.h_2.a(this.text, t9ResolvedPrefixCandidate.text) && Z1.h_2.a(this.label, t9ResolvedPrefixCandidate.label) && this.score == t9ResolvedPrefixCandidate.score;
    }

    @Override
    public final int hashCode() {
        // Hashes text, then label, then score; Long.hashCode folds the high 32 bits of score in
        // too.
        return Long.hashCode(this.score) + HashUtils.mixString(this.text.hashCode() * 31, 31, this.label);
    }

    @Override
    public final String toString() {
        return "T9ResolvedPrefixCandidate(text=" + this.text + ", label=" + this.label + ", score=" + this.score + ')';
    }
}
