/*
 * Holds a display label, a full label and a segment index as a value with field-wise equals,
 * hashCode and toString.
 */
package app.pinyin;

import builders.BuilderOps;
import runtime.ParamCheck;
import util.HashUtils;

public final class Option {

    public final String displayLabel;
    public final String fullLabel;
    public final int segmentIndex;

    public Option(String displayLabel, String fullLabel, int segmentIndex) {
        this.displayLabel = displayLabel;
        this.fullLabel = fullLabel;
        this.segmentIndex = segmentIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Option) {
                Option option = (Option) obj;
                // All three fields must match: the labels through ParamCheck.areEqual and the
                // index numerically.
                if (!ParamCheck.areEqual(this.displayLabel, option.displayLabel) || !ParamCheck.areEqual(this.fullLabel, option.fullLabel) || this.segmentIndex != option.segmentIndex) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the displayLabel hash by 31 and mixes in fullLabel through HashUtils, then
        // the segmentIndex hash is added. A null displayLabel throws NullPointerException here.
        int hash = HashUtils.mixString(this.displayLabel.hashCode() * 31, 31, this.fullLabel);
        return Integer.hashCode(this.segmentIndex) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Option(displayLabel=");
        sb.append(this.displayLabel);
        sb.append(", fullLabel=");
        sb.append(this.fullLabel);
        sb.append(", segmentIndex=");
        return BuilderOps.finish(sb, this.segmentIndex, ')');
    }
}
