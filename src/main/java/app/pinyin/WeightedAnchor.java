/*
 * Pairs a phrase continuation anchor with an integer weight as a value object; equality and
 * hashing use both fields.
 */
package app.pinyin;

import formats.TextFormat;
import runtime.ParamCheck;

public final class WeightedAnchor {
    public final T9PhraseContinuationAnchor anchor;
    public final int weight;

    public WeightedAnchor(T9PhraseContinuationAnchor anchor, int weight) {
        this.anchor = anchor;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeightedAnchor)) {
            return false;
        }
        WeightedAnchor weightedAnchor = (WeightedAnchor) obj;
        if (!ParamCheck.areEqual(this.anchor, weightedAnchor.anchor)) {
            return false;
        }
        if (this.weight != weightedAnchor.weight) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The anchor's hash times 31, plus the weight, matches the two fields equals compares. The
        // anchor must be non-null, because it is dereferenced here.
        return Integer.hashCode(this.weight) + (this.anchor.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WeightedAnchor(anchor=");
        sb.append(this.anchor);
        sb.append(", weight=");
        // The weight and a closing parenthesis finish the text, matching the
        // "WeightedAnchor(anchor=" prefix.
        return TextFormat.appendField(sb, this.weight, ')');
    }
}
