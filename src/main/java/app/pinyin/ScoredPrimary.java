/*
 * Holds a candidate's text and pinyin together with the composer's sentence score. Equality
 * compares all three fields, and neither string may be null.
 */
package app.pinyin;

import runtime.ParamCheck;
import support.HashUtils;

public final class ScoredPrimary {
    public final long composerSentenceScore;
    public final String pinyin;
    public final String text;

    public ScoredPrimary(String text, String pinyin, long composerSentenceScore) {
        ParamCheck.checkNotNullParameter(text, "text");
        ParamCheck.checkNotNullParameter(pinyin, "pinyin");
        this.text = text;
        this.pinyin = pinyin;
        this.composerSentenceScore = composerSentenceScore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoredPrimary)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.text, ((ScoredPrimary) obj).text)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.pinyin, ((ScoredPrimary) obj).pinyin)) {
            return false;
        }
        if (this.composerSentenceScore != ((ScoredPrimary) obj).composerSentenceScore) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds in text, then pinyin, then the score, which matches the fields that
        // equals checks.
        return Long.hashCode(this.composerSentenceScore) + HashUtils.combine(this.text.hashCode() * 31, 31, this.pinyin);
    }

    @Override
    public final String toString() {
        return "ScoredPrimary(text=" + this.text + ", pinyin=" + this.pinyin + ", composerSentenceScore=" + this.composerSentenceScore + ")";
    }
}
