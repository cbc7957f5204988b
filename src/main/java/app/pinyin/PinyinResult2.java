/*
 * Immutable value holding a converted text with its pinyin, initials and score, with field-wise
 * equality, hashing and a Result(...) string form.
 */
package app.pinyin;

import checks.ParamCheck;
import hashing.HashUtils;

public final class PinyinResult2 {
    public final String initials;
    public final String pinyin;
    public final double score;
    public final String text;

    public PinyinResult2(String text, String pinyin, String initials, double d) {
        ParamCheck.checkParameter(text, "text");
        ParamCheck.checkParameter(pinyin, "pinyin");
        ParamCheck.checkParameter(initials, "initials");
        this.text = text;
        this.pinyin = pinyin;
        this.initials = initials;
        this.score = d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PinyinResult2) {
            PinyinResult2 pinyinResult2 = (PinyinResult2) obj;
            // Score is compared with Double.compare, so two NaN scores count as equal while 0.0
            // and -0.0 do not. Double.hashCode follows the same bit-level rule, which keeps
            // hashCode consistent with equals.
            if (!ParamCheck.areEqual(this.text, pinyinResult2.text) || !ParamCheck.areEqual(this.pinyin, pinyinResult2.pinyin) || !ParamCheck.areEqual(this.initials, pinyinResult2.initials) || Double.compare(this.score, pinyinResult2.score) != 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains the text, pinyin and initials hashes through HashUtils.mixString with multiplier
        // 31, then adds the score hash. Every field that equals checks contributes.
        return Double.hashCode(this.score) + HashUtils.mixString(HashUtils.mixString(this.text.hashCode() * 31, 31, this.pinyin), 31, this.initials);
    }

    @Override
    public final String toString() {
        return "Result(text=" + this.text + ", pinyin=" + this.pinyin + ", initials=" + this.initials + ", score=" + this.score + ")";
    }
}
