/*
 * Value describing one converted piece: its text, its pinyin, and the start and end positions it
 * consumed. Equality and hashing cover all four fields.
 */
package app.pinyin;

import app.common.TextFormat;
import app.runtime.ParamCheck;
import app.util.HashUtils;

public final class Segment {
    public final String text;
    public final String pinyin;
    public final int consumedStart;
    public final int consumedEnd;

    /**
     * The positions come first in the parameter list although text is the first field, and nothing
     * is null-checked here.
     */
    public Segment(int consumedStart, int consumedEnd, String text, String pinyin) {
        this.text = text;
        this.pinyin = pinyin;
        this.consumedStart = consumedStart;
        this.consumedEnd = consumedEnd;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Segment)) {
            return false;
        }
        Segment segment = (Segment) other;
        if (!ParamCheck.areEqual(this.text, segment.text)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.pinyin, segment.pinyin)) {
            return false;
        }
        if (this.consumedStart != segment.consumedStart) {
            return false;
        }
        // Both positions must match, so two segments with the same text and pinyin at different
        // spans are unequal.
        return this.consumedEnd == segment.consumedEnd;
    }

    @Override
    public final int hashCode() {
        // hashCode calls text.hashCode(), so hashing a Segment requires a non-null text even
        // though the constructor accepts null.
        int pinyinHash = HashUtils.hashWithString(this.text.hashCode() * 31, 31, this.pinyin);
        int startHash = HashUtils.hashWithInt(this.consumedStart, pinyinHash, 31);
        return Integer.hashCode(this.consumedEnd) + startHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Segment(text=");
        sb.append(this.text);
        sb.append(", pinyin=");
        sb.append(this.pinyin);
        sb.append(", consumedStart=");
        sb.append(this.consumedStart);
        sb.append(", consumedEnd=");
        return TextFormat.appendValueAndClose(sb, this.consumedEnd, ')');
    }
}
