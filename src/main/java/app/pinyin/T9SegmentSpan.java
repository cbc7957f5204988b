/*
 * Immutable pair of a label and its digit string, compared by value on both fields.
 */
package app.pinyin;

import java.util.Objects;

public final class T9SegmentSpan {

    public final String label;
    public final String digits;

    public T9SegmentSpan(String label, String digits) {
        this.label = label;
        this.digits = digits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9SegmentSpan)) {
            return false;
        }
        T9SegmentSpan t9SegmentSpan = (T9SegmentSpan) obj;
        if (!Objects.equals(this.label, t9SegmentSpan.label)) {
            return false;
        }
        if (!Objects.equals(this.digits, t9SegmentSpan.digits)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as label's hash times 31 plus digits' hash; unlike equals, it requires both
        // fields to be non-null.
        return this.digits.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("T9SegmentSpan(label=").append(this.label).append(", digits=").append(this.digits).append(')').toString();
    }

}
