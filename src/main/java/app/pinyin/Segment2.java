/*
 * Immutable piece of text with its pinyin and the start and end positions it consumed, compared
 * and hashed over all four fields.
 */
package app.pinyin;

import checks.ParamCheck;
import hashing.HashUtils;
import text.TextFormat;

public final class Segment2 {
    public final String text;
    public final String pinyin;
    public final int consumedStart;
    public final int consumedEnd;

    /**
     * The two positions come first in the argument list, ahead of text and pinyin. No argument is
     * null-checked, yet hashCode dereferences text, so a null text makes hashCode throw.
     */
    public Segment2(int consumedStart, int consumedEnd, String text, String pinyin) {
        this.text = text;
        this.pinyin = pinyin;
        this.consumedStart = consumedStart;
        this.consumedEnd = consumedEnd;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Segment2)) {
            return false;
        }
        Segment2 segment = (Segment2) other;
        if (!ParamCheck.areEqual(this.text, segment.text)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.pinyin, segment.pinyin)) {
            return false;
        }
        if (this.consumedStart != segment.consumedStart) {
            return false;
        }
        return this.consumedEnd == segment.consumedEnd;
    }

    @Override
    public int hashCode() {
        int hash = this.text.hashCode() * 31;
        hash = HashUtils.combineString(hash, 31, this.pinyin);
        hash = HashUtils.combine(this.consumedStart, hash, 31);
        return hash + Integer.hashCode(this.consumedEnd);
    }

    @Override
    public String toString() {
        // The printed name is Segment, not Segment2, so string output shows the shorter name.
        StringBuilder builder = new StringBuilder("Segment(text=").append(this.text);
        builder.append(", pinyin=").append(this.pinyin);
        builder.append(", consumedStart=").append(this.consumedStart);
        builder.append(", consumedEnd=");
        return TextFormat.finish(builder, this.consumedEnd, ')');
    }
}
