/*
 * Immutable record of a candidate's evidence: a long score plus connected coverage, total
 * coverage, character count and phrase-match count. equals and hashCode use all five fields, so
 * two records are equal only when every value matches. Only two of the counts have getters; the
 * other values are read as public fields.
 */
package app.pinyin;

import common.HashUtils;
import format.TextFormat;

public final class Evidence {
    public final long score;
    public final int connectedCoverage;
    public final int totalCoverage;
    public final int characterCount;
    public final int phraseMatchCount;

    public Evidence(long score, int connectedCoverage, int totalCoverage, int characterCount, int phraseMatchCount) {
        this.score = score;
        this.connectedCoverage = connectedCoverage;
        this.totalCoverage = totalCoverage;
        this.characterCount = characterCount;
        this.phraseMatchCount = phraseMatchCount;
    }

    public final int getConnectedCoverage() {
        return this.connectedCoverage;
    }

    public final int getPhraseMatchCount() {
        return this.phraseMatchCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Evidence)) {
            return false;
        }
        // Fields are compared in declaration order, and the first difference returns false.
        Evidence evidence = (Evidence) obj;
        if (this.score != evidence.score) {
            return false;
        }
        if (this.connectedCoverage != evidence.connectedCoverage) {
            return false;
        }
        if (this.totalCoverage != evidence.totalCoverage) {
            return false;
        }
        if (this.characterCount != evidence.characterCount) {
            return false;
        }
        if (this.phraseMatchCount != evidence.phraseMatchCount) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from score's hash times 31 and folds in connectedCoverage, totalCoverage and
        // characterCount through HashUtils.mixInt with 31, then adds phraseMatchCount's hash. It
        // covers the same fields as equals, so equal records hash alike.
        return Integer.hashCode(this.phraseMatchCount) + HashUtils.mixInt(this.characterCount, HashUtils.mixInt(this.totalCoverage, HashUtils.mixInt(this.connectedCoverage, Long.hashCode(this.score) * 31, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Evidence(score=");
        sb.append(this.score);
        sb.append(", connectedCoverage=");
        sb.append(this.connectedCoverage);
        sb.append(", totalCoverage=");
        sb.append(this.totalCoverage);
        sb.append(", characterCount=");
        sb.append(this.characterCount);
        sb.append(", phraseMatchCount=");
        // The last count and the closing parenthesis are handed to TextFormat.closeWithInt to
        // finish the text.
        return TextFormat.closeWithInt(sb, this.phraseMatchCount, ')');
    }
}
