/*
 * Captures the state of segment-by-segment selection for one input string. It records whether
 * selection is active, the segments, which one has focus, and the characters and options chosen so
 * far. It is a value holder compared field by field, so two snapshots of the same state are equal
 * and hash alike.
 */
package app.pinyin;

import java.util.List;
import java.util.Map;

import runtime.ParamCheck;
import support.HashUtils;

public final class SegmentSelectionSnapshot {
    public final boolean active;
    public final List segments;
    /**
     * Position of the focused entry in segments; it is not range-checked here.
     */
    public final int focusIndex;
    public final Map selectedCharacters;
    public final Map selectedOptions;
    public final String input;

    public SegmentSelectionSnapshot(boolean active, List segments, int focusIndex, Map selectedCharacters, Map selectedOptions, String input) {
        ParamCheck.checkNotNullParameter(input, "input");
        this.active = active;
        this.segments = segments;
        this.focusIndex = focusIndex;
        this.selectedCharacters = selectedCharacters;
        this.selectedOptions = selectedOptions;
        this.input = input;
    }

    @Override
    public final boolean equals(Object other) {
        // Identical references are equal at once. Otherwise every field must match, and input is
        // compared null-safely.
        if (this != other) {
            if (other instanceof SegmentSelectionSnapshot) {
                SegmentSelectionSnapshot segmentSelectionSnapshot = (SegmentSelectionSnapshot) other;
                return this.active == segmentSelectionSnapshot.active && this.segments.equals(segmentSelectionSnapshot.segments) && this.focusIndex == segmentSelectionSnapshot.focusIndex && this.selectedCharacters.equals(segmentSelectionSnapshot.selectedCharacters) && this.selectedOptions.equals(segmentSelectionSnapshot.selectedOptions) && ParamCheck.areEqual(this.input, segmentSelectionSnapshot.input);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash chains active, segments, focusIndex, the two maps and then input, using the 31
        // multiplier at each step.
        return this.input.hashCode() + HashUtils.hashMap(this.selectedOptions, HashUtils.hashMap(this.selectedCharacters, HashUtils.hashInt(this.focusIndex, HashUtils.hashList(this.segments, Boolean.hashCode(this.active) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The printed label is FullPinyinSegmentSelectionSnapshot, so logs show that name rather
        // than the class name.
        StringBuilder sb = new StringBuilder("FullPinyinSegmentSelectionSnapshot(active=");
        sb.append(this.active);
        sb.append(", segments=");
        sb.append(this.segments);
        sb.append(", focusIndex=");
        sb.append(this.focusIndex);
        sb.append(", selectedCharacters=");
        sb.append(this.selectedCharacters);
        sb.append(", selectedOptions=");
        sb.append(this.selectedOptions);
        sb.append(", input=");
        return HashUtils.appendFinal(sb, this.input, ')');
    }
}
