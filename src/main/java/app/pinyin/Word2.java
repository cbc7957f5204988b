/*
 * Immutable text with its pinyin and an int weight, compared and hashed over all three fields.
 */
package app.pinyin;

import checks.ParamCheck;
import hashing.HashUtils;
import text.TextFormat;

public final class Word2 {
    public final String text;
    public final String pinyin;
    public final int weight;

    /**
     * No argument is null-checked; hashCode dereferences text directly, so text must be non-null
     * before hashing, while pinyin goes through HashUtils.combineString.
     */
    public Word2(String text, String pinyin, int weight) {
        this.text = text;
        this.pinyin = pinyin;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Word2)) {
            return false;
        }
        Word2 word = (Word2) other;
        if (!ParamCheck.areEqual(this.text, word.text)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.pinyin, word.pinyin)) {
            return false;
        }
        // Weight is part of equality, so the same text and pinyin with different weights are
        // unequal.
        return this.weight == word.weight;
    }

    @Override
    public int hashCode() {
        int hash = this.text.hashCode() * 31;
        hash = HashUtils.combineString(hash, 31, this.pinyin);
        return Integer.hashCode(this.weight) + hash;
    }

    @Override
    public String toString() {
        // The printed name is Word, not Word2.
        StringBuilder builder = new StringBuilder("Word(text=").append(this.text);
        builder.append(", pinyin=").append(this.pinyin);
        builder.append(", weight=");
        return TextFormat.finish(builder, this.weight, ')');
    }
}
