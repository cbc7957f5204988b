/*
 * Immutable key-digit segment pairing a display label with its digit string and an integer weight,
 * compared and hashed on all three fields.
 */
package app.pinyin;

import checks.ParamCheck;
import formats.TextFormat;
import hashing.HashUtils;

public final class T9Segment {
    public final String digits;
    public final String label;
    public final int weight;

    /**
     * Argument order is label, then digits, then weight. Nothing here rejects null, but hashCode
     * calls label.hashCode() and so throws NullPointerException for a null label.
     */
    public T9Segment(String label, String digits, int i) {
        this.label = label;
        this.digits = digits;
        this.weight = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof T9Segment) {
            T9Segment t9Segment = (T9Segment) obj;
            if (!ParamCheck.areEqual(this.label, t9Segment.label) || !ParamCheck.areEqual(this.digits, t9Segment.digits) || this.weight != t9Segment.weight) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the label hash times 31 with digits through HashUtils.mixString and adds the
        // weight hash, covering every field that equals compares.
        return Integer.hashCode(this.weight) + HashUtils.mixString(this.label.hashCode() * 31, 31, this.digits);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("T9Segment(label=");
        sb.append(this.label);
        sb.append(", digits=");
        sb.append(this.digits);
        sb.append(", weight=");
        return TextFormat.appendAndBuild(sb, this.weight, ')');
    }
}
