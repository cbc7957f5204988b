/*
 * Bundles a display label, a segment list, a chosen segment index, the source input and an input
 * string into one value. equals compares all five fields and hashCode folds the same five, so
 * equal options hash alike.
 */
package app.pinyin;

import java.util.ArrayList;

import runtime.ParamCheck;
import util.HashUtils;

public final class FullPinyinRailOption {

    public final String displayLabel;
    /**
     * The list is stored as passed, with no copy, so later changes to it change what equals and
     * hashCode return.
     */
    public final ArrayList segments;
    public final int segmentIndex;
    public final String sourceInput;
    public final String input;

    public FullPinyinRailOption(String displayLabel, ArrayList segments, int segmentIndex, String sourceInput, String input) {
        // Only sourceInput goes through requireParameter. equals and hashCode call methods
        // directly on displayLabel, segments and input, so a null in any of them raises
        // NullPointerException there.
        ParamCheck.requireParameter(sourceInput, "sourceInput");
        this.displayLabel = displayLabel;
        this.segments = segments;
        this.segmentIndex = segmentIndex;
        this.sourceInput = sourceInput;
        this.input = input;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FullPinyinRailOption) {
                FullPinyinRailOption fullPinyinRailOption = (FullPinyinRailOption) obj;
                if (this.displayLabel.equals(fullPinyinRailOption.displayLabel) && this.segments.equals(fullPinyinRailOption.segments) && this.segmentIndex == fullPinyinRailOption.segmentIndex && ParamCheck.areEqual(this.sourceInput, fullPinyinRailOption.sourceInput) && this.input.equals(fullPinyinRailOption.input)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds displayLabel, segments, segmentIndex and sourceInput with multiplier 31, the last
        // two through HashUtils, then adds the input hash.
        return this.input.hashCode() + HashUtils.mixString(HashUtils.mixInt(this.segmentIndex, (this.segments.hashCode() + (this.displayLabel.hashCode() * 31)) * 31, 31), 31, this.sourceInput);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FullPinyinRailOption(displayLabel=");
        sb.append(this.displayLabel);
        sb.append(", segments=");
        sb.append(this.segments);
        sb.append(", segmentIndex=");
        sb.append(this.segmentIndex);
        sb.append(", sourceInput=");
        sb.append(this.sourceInput);
        sb.append(", input=");
        return HashUtils.finish(sb, this.input, ')');
    }
}
