/*
 * Immutable value that holds a text, its reading, a consumed count and a weight. The constructor
 * passes text and reading to ParamCheck.checkParam before it stores all four public final fields,
 * and equals, hashCode and toString each work from those same four fields.
 */
package app.pinyin;

import checks.ParamCheck;
import util.HashUtils;

public final class ChineseToken {
    public final String text;
    public final String reading;
    public final int consumed;
    public final long weight;

    public ChineseToken(String text, String reading, int consumed, long weight) {
        ParamCheck.checkParam(text, "text");
        ParamCheck.checkParam(reading, "reading");
        this.text = text;
        this.reading = reading;
        this.consumed = consumed;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChineseToken)) {
            return false;
        }
        // Fields are compared in the order text, reading, consumed, weight, and the first
        // difference returns false.
        ChineseToken token = (ChineseToken) obj;
        String text = this.text;
        String text2 = token.text;
        if (!ParamCheck.areEqual(text, text2)) {
            return false;
        }
        if (!ParamCheck.areEqual(reading, token.reading)) {
            return false;
        }
        if (consumed != token.consumed) {
            return false;
        } else {
            return this.weight == token.weight;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from text's hash times 31, folds in reading and then consumed through HashUtils,
        // and adds the weight's Long.hashCode last.
        int hash = HashUtils.hashString((text.hashCode() * 31), 31, this.reading);
        int i2 = HashUtils.hashInt(consumed, hash, 31);
        return Long.hashCode(this.weight) + i2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Chinese(text=");
        sb.append(text);
        sb.append(", reading=");
        sb.append(reading);
        sb.append(", consumed=");
        sb.append(consumed);
        sb.append(", weight=");
        sb.append(weight);
        sb.append(')');
        return sb.toString();
    }
}
