/*
 * Holds one reading row: display text, its pinyin, a code string and a weight, compared by value
 * over all four fields. SpanPair turns a Reading into two InputOption spans whose end is
 * code.length().
 */
package app.pinyin;

import format.TextFormat;
import util.HashUtils;

public final class Reading {

    public final String text;
    public final String pinyin;
    public final String code;
    public final int weight;

    /**
     * weight is the first parameter though it is the last field. pinyin is the only reference that
     * is not null-checked, and equals treats two null pinyins as equal.
     */
    public Reading(int weight, String text, String pinyin, String code) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        this.text = text;
        this.pinyin = pinyin;
        this.code = code;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Reading)) {
            return false;
        }
        Reading reading = (Reading) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, reading.text) && kotlin.jvm.internal.Intrinsics.areEqual(this.pinyin, reading.pinyin) && kotlin.jvm.internal.Intrinsics.areEqual(this.code, reading.code) && this.weight == reading.weight;
    }

    @Override
    public final int hashCode() {
        // Mixes text, then pinyin, then code through HashUtils.mixString before adding the
        // weight's hash.
        return Integer.hashCode(this.weight) + HashUtils.mixString(HashUtils.mixString(this.text.hashCode() * 31, 31, this.pinyin), 31, this.code);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Reading(text=");
        sb.append(this.text);
        sb.append(", pinyin=");
        sb.append(this.pinyin);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", weight=");
        return TextFormat.finishWith(sb, this.weight, ')');
    }
}
