/*
 * Immutable record of one produced result: its text, its pinyin, the EngineMode that produced it,
 * a composer score and a terminal chunk character count. Equality and hashing use all five fields,
 * so two proofs are equal only when every field matches.
 */
package app.pinyin;

import checks.ParamCheck;
import hashing.HashUtils;

public final class Proof {
    public final String text;
    public final long composerScore;
    public final String pinyin;

    public final EngineMode source;

    public Proof(String text, String pinyin, EngineMode source, long composerScore, int terminalChunkCharacterCount) {
        // Only text and pinyin are null-checked; source, composerScore and the count are stored as
        // given.
        ParamCheck.checkNotNullParameter(text, "text");
        ParamCheck.checkNotNullParameter(pinyin, "pinyin");
        this.text = text;
        this.pinyin = pinyin;
        this.source = source;
        this.composerScore = composerScore;
        this.terminalChunkCharacterCount = terminalChunkCharacterCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Proof)) {
            return false;
        }
        Proof that = (Proof) other;
        // source is compared by reference with ==, while text and pinyin go through
        // ParamCheck.areEqual.
        return ParamCheck.areEqual((Object) this.text, (Object) that.text) && ParamCheck.areEqual((Object) this.pinyin, (Object) that.pinyin) && this.source == that.source && this.composerScore == that.composerScore && this.terminalChunkCharacterCount == that.terminalChunkCharacterCount;
    }

    public int hashCode() {
        return HashUtils.mixLong(this.composerScore, (this.source.hashCode() + HashUtils.mixString(this.text.hashCode() * 31, 31, this.pinyin)) * 31, 31) + Integer.hashCode(this.terminalChunkCharacterCount);
    }

    @Override
    public String toString() {
        return "Proof(text=" + this.text + ", pinyin=" + this.pinyin + ", source=" + this.source + ", composerScore=" + this.composerScore + ", terminalChunkCharacterCount=" + this.terminalChunkCharacterCount + ')';
    }

    /**
     * Declared after the methods, but because it is final and assigned in the constructor it is
     * set before any of them can run.
     */
    public final int terminalChunkCharacterCount;
}
