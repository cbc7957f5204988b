/*
 * Immutable value holding 23 fields for one candidate: its text, pinyin and source, plus weights,
 * user counters, order numbers and flags. It can be built through the full constructor or through
 * a mask form that resets chosen trailing fields to defaults. copy() derives a variant in which
 * only characterPriorWeight and fullLexiconEntry can differ. equals, hashCode and toString all
 * cover the full set of fields, so two instances are equal only when every field matches.
 */
package app.pinyin;

import check.ParamCheck;
import format.TextFormat;
import hashing.HashUtils;

public final class T9CandidateEvidence {
    /**
     * text, pinyin and source are the only reference fields, and each is passed to
     * ParamCheck.checkNotNullParameter in the constructor.
     */
    public final String text;
    public final String pinyin;
    public final String source;
    public final int lexicalWeight;
    public final long coherenceWeight;
    public final long characterPriorWeight;
    public final int userSelectionCount;
    public final int userDismissCount;
    public final boolean exact;
    public final boolean correction;
    public final boolean generated;
    public final int sourceOrder;
    public final int stableOrder;
    public final boolean crossBoundaryContinuation;
    public final boolean retainedImmediatePrefix;
    public final int terminalChunkCharacterCount;
    public final long composerSentenceScore;
    public final boolean authoritativeIncompleteTerminalWord;
    /**
     * The mask constructor's default for this field is Integer.MIN_VALUE, unlike the 0 used for
     * its other numeric defaults.
     */
    public final int grammarScore;
    public final int productivePrefixWeight;
    public final boolean independentDecoderSupport;
    /**
     * The mask constructor's 0x200000 bit sets this false, while copy() sets it true unless the
     * same bit is set, in which case the old value is kept.
     */
    public final boolean fullLexiconEntry;
    public final int abbreviatedSyllables;

    /**
     * Stores all 23 arguments as given once the three strings pass their checks. No range checks
     * are made, so weights, counts and orders may be negative.
     */
    public T9CandidateEvidence(String text, String pinyin, String source, int lexicalWeight, long coherenceWeight, long characterPriorWeight, int userSelectionCount, int userDismissCount, boolean exact, boolean correction, boolean generated, int sourceOrder, int stableOrder, boolean crossBoundaryContinuation, boolean retainedImmediatePrefix, int terminalChunkCharacterCount, long composerSentenceScore, boolean authoritativeIncompleteTerminalWord, int grammarScore, int productivePrefixWeight, boolean independentDecoderSupport, boolean fullLexiconEntry, int abbreviatedSyllables) {
        ParamCheck.checkNotNullParameter(text, "text");
        ParamCheck.checkNotNullParameter(pinyin, "pinyin");
        ParamCheck.checkNotNullParameter(source, "source");
        this.text = text;
        this.pinyin = pinyin;
        this.source = source;
        this.lexicalWeight = lexicalWeight;
        this.coherenceWeight = coherenceWeight;
        this.characterPriorWeight = characterPriorWeight;
        this.userSelectionCount = userSelectionCount;
        this.userDismissCount = userDismissCount;
        this.exact = exact;
        this.correction = correction;
        this.generated = generated;
        this.sourceOrder = sourceOrder;
        this.stableOrder = stableOrder;
        this.crossBoundaryContinuation = crossBoundaryContinuation;
        this.retainedImmediatePrefix = retainedImmediatePrefix;
        this.terminalChunkCharacterCount = terminalChunkCharacterCount;
        this.composerSentenceScore = composerSentenceScore;
        this.authoritativeIncompleteTerminalWord = authoritativeIncompleteTerminalWord;
        this.grammarScore = grammarScore;
        this.productivePrefixWeight = productivePrefixWeight;
        this.independentDecoderSupport = independentDecoderSupport;
        this.fullLexiconEntry = fullLexiconEntry;
        this.abbreviatedSyllables = abbreviatedSyllables;
    }

    /* Copies the evidence; a set 0x20 bit in the mask keeps the old characterPriorWeight,
       a set 0x200000 bit keeps the old fullLexiconEntry, which is otherwise true. */
    public static T9CandidateEvidence copy(T9CandidateEvidence evidence, long characterPriorWeight, int mask) {
        String text = evidence.text;
        String pinyin = evidence.pinyin;
        String source = evidence.source;
        int lexicalWeight = evidence.lexicalWeight;
        long coherenceWeight = evidence.coherenceWeight;
        // Example: copy(e, 500L, 0) yields characterPriorWeight 500 and fullLexiconEntry true.
        // copy(e, 500L, 0x200020) keeps both values from e, so the result equals e.
        long priorWeight = (mask & 0x20) != 0 ? evidence.characterPriorWeight : characterPriorWeight;
        int userSelectionCount = evidence.userSelectionCount;
        int userDismissCount = evidence.userDismissCount;
        boolean exact = evidence.exact;
        boolean correction = evidence.correction;
        boolean generated = evidence.generated;
        int sourceOrder = evidence.sourceOrder;
        int stableOrder = evidence.stableOrder;
        boolean crossBoundaryContinuation = evidence.crossBoundaryContinuation;
        boolean retainedImmediatePrefix = evidence.retainedImmediatePrefix;
        int terminalChunkCharacterCount = evidence.terminalChunkCharacterCount;
        long composerSentenceScore = evidence.composerSentenceScore;
        boolean authoritativeIncompleteTerminalWord = evidence.authoritativeIncompleteTerminalWord;
        int grammarScore = evidence.grammarScore;
        int productivePrefixWeight = evidence.productivePrefixWeight;
        boolean independentDecoderSupport = evidence.independentDecoderSupport;
        boolean fullLexiconEntry;
        if ((mask & 0x200000) != 0) {
            fullLexiconEntry = evidence.fullLexiconEntry;
        } else {
            fullLexiconEntry = true;
        }
        int abbreviatedSyllables = evidence.abbreviatedSyllables;
        ParamCheck.checkNotNullParameter(text, "text");
        ParamCheck.checkNotNullParameter(pinyin, "pinyin");
        ParamCheck.checkNotNullParameter(source, "source");
        return new T9CandidateEvidence(text, pinyin, source, lexicalWeight, coherenceWeight, priorWeight, userSelectionCount, userDismissCount, exact, correction, generated, sourceOrder, stableOrder, crossBoundaryContinuation, retainedImmediatePrefix, terminalChunkCharacterCount, composerSentenceScore, authoritativeIncompleteTerminalWord, grammarScore, productivePrefixWeight, independentDecoderSupport, fullLexiconEntry, abbreviatedSyllables);
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof rejects null and any other class. Because the class is final, no subclass can
        // take part in the comparison.
        if (!(other instanceof T9CandidateEvidence)) {
            return false;
        }
        T9CandidateEvidence that = (T9CandidateEvidence) other;
        if (!ParamCheck.areEqual((Object) this.text, (Object) that.text)) {
            return false;
        }
        if (!ParamCheck.areEqual((Object) this.pinyin, (Object) that.pinyin)) {
            return false;
        }
        if (!ParamCheck.areEqual((Object) this.source, (Object) that.source)) {
            return false;
        }
        if (this.lexicalWeight != that.lexicalWeight) {
            return false;
        }
        if (this.coherenceWeight != that.coherenceWeight) {
            return false;
        }
        if (this.characterPriorWeight != that.characterPriorWeight) {
            return false;
        }
        if (this.userSelectionCount != that.userSelectionCount) {
            return false;
        }
        if (this.userDismissCount != that.userDismissCount) {
            return false;
        }
        if (this.exact != that.exact) {
            return false;
        }
        if (this.correction != that.correction) {
            return false;
        }
        if (this.generated != that.generated) {
            return false;
        }
        if (this.sourceOrder != that.sourceOrder) {
            return false;
        }
        if (this.stableOrder != that.stableOrder) {
            return false;
        }
        if (this.crossBoundaryContinuation != that.crossBoundaryContinuation) {
            return false;
        }
        if (this.retainedImmediatePrefix != that.retainedImmediatePrefix) {
            return false;
        }
        if (this.terminalChunkCharacterCount != that.terminalChunkCharacterCount) {
            return false;
        }
        if (this.composerSentenceScore != that.composerSentenceScore) {
            return false;
        }
        if (this.authoritativeIncompleteTerminalWord != that.authoritativeIncompleteTerminalWord) {
            return false;
        }
        if (this.grammarScore != that.grammarScore) {
            return false;
        }
        if (this.productivePrefixWeight != that.productivePrefixWeight) {
            return false;
        }
        if (this.independentDecoderSupport != that.independentDecoderSupport) {
            return false;
        }
        if (this.fullLexiconEntry != that.fullLexiconEntry) {
            return false;
        }
        return this.abbreviatedSyllables == that.abbreviatedSyllables;
    }

    @Override
    public final int hashCode() {
        // Folds the same 23 fields that equals compares, in the same order, passing 31 at each
        // step. Instances equal under equals therefore get equal hashes. The last field is added
        // without a further multiply.
        int hash = HashUtils.mixObject(HashUtils.mixObject(this.text.hashCode() * 31, 31, this.pinyin), 31, this.source);
        int hash2 = HashUtils.mixInt(this.lexicalWeight, hash, 31);
        int hash3 = HashUtils.mixLong(this.coherenceWeight, hash2, 31);
        int hash4 = HashUtils.mixLong(this.characterPriorWeight, hash3, 31);
        int hash5 = HashUtils.mixInt(this.userSelectionCount, hash4, 31);
        int hash6 = HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixInt(this.userDismissCount, hash5, 31), 31, this.exact), 31, this.correction), 31, this.generated);
        int hash7 = HashUtils.mixInt(this.sourceOrder, hash6, 31);
        int hash8 = HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixInt(this.stableOrder, hash7, 31), 31, this.crossBoundaryContinuation), 31, this.retainedImmediatePrefix);
        int hash9 = HashUtils.mixInt(this.terminalChunkCharacterCount, hash8, 31);
        int hash10 = HashUtils.mixBoolean(HashUtils.mixLong(this.composerSentenceScore, hash9, 31), 31, this.authoritativeIncompleteTerminalWord);
        int hash11 = HashUtils.mixInt(this.grammarScore, hash10, 31);
        int hash12 = HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixInt(this.productivePrefixWeight, hash11, 31), 31, this.independentDecoderSupport), 31, this.fullLexiconEntry);
        return Integer.hashCode(this.abbreviatedSyllables) + hash12;
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order after the class name.
        // TextFormat.finish receives the builder, abbreviatedSyllables and ')' to end the text.
        StringBuilder sb = new StringBuilder("T9CandidateEvidence(text=");
        sb.append(this.text).append(", pinyin=").append(this.pinyin).append(", source=").append(this.source).append(", lexicalWeight=");
        sb.append(this.lexicalWeight).append(", coherenceWeight=").append(this.coherenceWeight).append(", characterPriorWeight=").append(this.characterPriorWeight);
        sb.append(", userSelectionCount=").append(this.userSelectionCount).append(", userDismissCount=").append(this.userDismissCount).append(", exact=").append(this.exact);
        sb.append(", correction=").append(this.correction).append(", generated=").append(this.generated).append(", sourceOrder=").append(this.sourceOrder);
        sb.append(", stableOrder=").append(this.stableOrder).append(", crossBoundaryContinuation=").append(this.crossBoundaryContinuation).append(", retainedImmediatePrefix=").append(this.retainedImmediatePrefix);
        sb.append(", terminalChunkCharacterCount=").append(this.terminalChunkCharacterCount).append(", composerSentenceScore=").append(this.composerSentenceScore).append(", authoritativeIncompleteTerminalWord=").append(this.authoritativeIncompleteTerminalWord);
        sb.append(", grammarScore=").append(this.grammarScore).append(", productivePrefixWeight=").append(this.productivePrefixWeight).append(", independentDecoderSupport=").append(this.independentDecoderSupport);
        sb.append(", fullLexiconEntry=").append(this.fullLexiconEntry).append(", abbreviatedSyllables=");
        return TextFormat.finish(sb, this.abbreviatedSyllables, ')');
    }

    /* Each set bit of the mask from 0x2000 to 0x400000 replaces the matching trailing argument with its default. */
    public T9CandidateEvidence(String text, String pinyin, String source, int lexicalWeight, long coherenceWeight, long characterPriorWeight, int userSelectionCount, int userDismissCount, boolean exact, boolean correction, boolean generated, int sourceOrder, int stableOrder, boolean crossBoundaryContinuation, boolean retainedImmediatePrefix, int terminalChunkCharacterCount, long composerSentenceScore, boolean authoritativeIncompleteTerminalWord, int grammarScore, int productivePrefixWeight, boolean independentDecoderSupport, boolean fullLexiconEntry, int abbreviatedSyllables, int mask) {
        // Bits below 0x2000 are never tested, so the first 13 arguments are always used as given.
        // Example: mask 0x40000 changes only grammarScore, to Integer.MIN_VALUE. Mask 0x2000 |
        // 0x8000 makes crossBoundaryContinuation false and terminalChunkCharacterCount 0.
        this(text, pinyin, source, lexicalWeight, coherenceWeight, characterPriorWeight, userSelectionCount, userDismissCount, exact, correction, generated, sourceOrder, stableOrder,
                (mask & 0x2000) != 0 ? false : crossBoundaryContinuation,
                (mask & 0x4000) != 0 ? false : retainedImmediatePrefix,
                (0x8000 & mask) != 0 ? 0 : terminalChunkCharacterCount,
                (0x10000 & mask) != 0 ? 0L : composerSentenceScore,
                (0x20000 & mask) != 0 ? false : authoritativeIncompleteTerminalWord,
                (0x40000 & mask) != 0 ? Integer.MIN_VALUE : grammarScore,
                (0x80000 & mask) != 0 ? 0 : productivePrefixWeight,
                (0x100000 & mask) != 0 ? false : independentDecoderSupport,
                (0x200000 & mask) != 0 ? false : fullLexiconEntry,
                (mask & 0x400000) != 0 ? 0 : abbreviatedSyllables);
    }
}
