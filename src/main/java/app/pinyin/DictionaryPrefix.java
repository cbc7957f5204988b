/*
 * Pairs a dictionary text with its pinyin as a value whose equals, hashCode and toString all use
 * both fields.
 */
package app.pinyin;

import runtime.ParamCheck;
import util.HashUtils;

public final class DictionaryPrefix {

    public final String text;
    public final String pinyin;

    public DictionaryPrefix(String text, String pinyin) {
        ParamCheck.requireParameter(text, "text");
        ParamCheck.requireParameter(pinyin, "pinyin");
        this.text = text;
        this.pinyin = pinyin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DictionaryPrefix)) {
                return false;
            }
            DictionaryPrefix dictionaryPrefix = (DictionaryPrefix) obj;
            if (!ParamCheck.areEqual(this.text, dictionaryPrefix.text) || !ParamCheck.areEqual(this.pinyin, dictionaryPrefix.pinyin)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals 31 times the text hash plus the pinyin hash. For example, text hash 2 and pinyin
        // hash 5 give 67.
        return this.pinyin.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DictionaryPrefix(text=");
        sb.append(this.text);
        sb.append(", pinyin=");
        // Produces the form DictionaryPrefix(text=..., pinyin=...), with HashUtils.finish
        // receiving the pinyin and the closing ')'.
        return HashUtils.finish(sb, this.pinyin, ')');
    }
}
