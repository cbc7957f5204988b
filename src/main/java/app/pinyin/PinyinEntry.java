/*
 * Holds one pinyin candidate: its text, pinyin spelling, scores from the composer and the full
 * lexicon, two support flags and an optional InputOption. Equality and hashing cover all seven
 * fields.
 */
package app.pinyin;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PinyinEntry {
    public final String text;

    public final String pinyin;

    public final boolean verifiedWhole;

    public final long composerScore;

    public final long fullLexiconComposerScore;

    public final boolean independentDecoderSupport;

    public final InputOption option;

    /**
     * True only when the full-lexicon score is above zero and an independent decoder also supports
     * the entry; the composer score and verifiedWhole play no part.
     */
    public final boolean isWellSupported() {
        return this.fullLexiconComposerScore > 0L && this.independentDecoderSupport;
    }

    /**
     * text and pinyin must not be null; option may be null, and equals and hashCode allow for
     * that.
     */
    public PinyinEntry(String text, String pinyin, boolean verifiedWhole, long composerScore, long fullLexiconComposerScore, boolean independentDecoderSupport, InputOption option) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        this.text = text;
        this.pinyin = pinyin;
        this.verifiedWhole = verifiedWhole;
        this.composerScore = composerScore;
        this.fullLexiconComposerScore = fullLexiconComposerScore;
        this.independentDecoderSupport = independentDecoderSupport;
        this.option = option;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinyinEntry)) {
            return false;
        }
        PinyinEntry other = (PinyinEntry) obj;
        if (!Intrinsics.areEqual(this.text, other.text) || !Intrinsics.areEqual(this.pinyin, other.pinyin) || this.verifiedWhole != other.verifiedWhole || this.composerScore != other.composerScore || this.fullLexiconComposerScore != other.fullLexiconComposerScore || this.independentDecoderSupport != other.independentDecoderSupport || !Intrinsics.areEqual(this.option, other.option)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order with factor 31, and a null option adds 0.
        int hash = HashUtils.combineBoolean(HashUtils.combineString(this.text.hashCode() * 31, 31, this.pinyin), 31, this.verifiedWhole);
        int withComposerScore = HashUtils.combineLong(this.composerScore, hash, 31);
        int withSupport = HashUtils.combineBoolean(HashUtils.combineLong(this.fullLexiconComposerScore, withComposerScore, 31), 31, this.independentDecoderSupport);
        InputOption inputOption = this.option;
        return withSupport + (inputOption == null ? 0 : inputOption.hashCode());
    }

    @Override
    public final String toString() {
        // The printed name is Entry, not PinyinEntry.
        return "Entry(text=" + this.text + ", pinyin=" + this.pinyin + ", verifiedWhole=" + this.verifiedWhole + ", composerScore=" + this.composerScore + ", fullLexiconComposerScore=" + this.fullLexiconComposerScore + ", independentDecoderSupport=" + this.independentDecoderSupport + ", option=" + this.option + ')';
    }

    // Set bits in flags fall back to defaults: 4 and 32 turn the booleans off, 8 and 16 zero the scores.
    public PinyinEntry(int flags, long composerScore, long fullLexiconComposerScore, String text, String pinyin) {
        // With flags 12 (bits 4 and 8), verifiedWhole is false, composerScore is 0, the
        // full-lexicon score is kept and independentDecoderSupport is true. Other bits have no
        // effect, and option is always null here.
        this(text, pinyin, (flags & 4) == 0, (flags & 8) != 0 ? 0L : composerScore, (flags & 16) != 0 ? 0L : fullLexiconComposerScore, (flags & 32) == 0, null);
    }
}
