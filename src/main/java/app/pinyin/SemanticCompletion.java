/*
 * An immutable value that pairs a completion's text and label with two long scores and an int
 * source order; equals and hashCode cover all five fields.
 */
package app.pinyin;

import Checks.ParamCheck;
import textutil.Strings;
import util.HashUtils;

public final class SemanticCompletion {
    public final String text;
    public final String label;
    public final long contextGain;
    public final long contextScore;
    public final int sourceOrder;

    public SemanticCompletion(int sourceOrder, long contextGain, long contextScore, String text, String label) {
        this.text = text;
        this.label = label;
        this.contextGain = contextGain;
        this.contextScore = contextScore;
        this.sourceOrder = sourceOrder;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SemanticCompletion)) {
            return false;
        }
        SemanticCompletion that = (SemanticCompletion) other;
        return ParamCheck.areEqual(this.text, that.text) && ParamCheck.areEqual(this.label, that.label) && this.contextGain == that.contextGain && this.contextScore == that.contextScore && this.sourceOrder == that.sourceOrder;
    }

    @Override
    public int hashCode() {
        // The 31-based hash starts from text.hashCode(), which is called directly, so text must be
        // non-null for hashing, while label goes to HashUtils; sourceOrder is added last.
        int hash = HashUtils.combineLong(this.contextScore, HashUtils.combineLong(this.contextGain, HashUtils.combineString(this.text.hashCode() * 31, 31, this.label), 31), 31);
        return Integer.hashCode(this.sourceOrder) + hash;
    }

    @Override
    public String toString() {
        return Strings.appendAndBuild(new StringBuilder("SemanticCompletion(text=").append(this.text).append(", label=").append(this.label).append(", contextGain=").append(this.contextGain).append(", contextScore=").append(this.contextScore).append(", sourceOrder="), this.sourceOrder, ')');
    }
}
