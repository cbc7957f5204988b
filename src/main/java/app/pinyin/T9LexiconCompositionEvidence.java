/*
 * Immutable bundle of four numbers describing a lexicon composition: its chunk count, its
 * single-syllable chunk count, its weakest multi-syllable weight and a lexical log-weight score.
 * Equality and hashing cover all four, and the constructor stores them without checks.
 */
package app.pinyin;

import app.util.HashUtils;

public final class T9LexiconCompositionEvidence {
    public final int singleSyllableChunkCount;
    public final int chunkCount;
    public final int weakestMultiSyllableWeight;
    /**
     * The only long field; it is hashed with Long.hashCode and compared with ==.
     */
    public final long lexicalLogWeightScore;

    public T9LexiconCompositionEvidence(int singleSyllableChunkCount, int chunkCount, int weakestMultiSyllableWeight, long lexicalLogWeightScore) {
        this.singleSyllableChunkCount = singleSyllableChunkCount;
        this.chunkCount = chunkCount;
        this.weakestMultiSyllableWeight = weakestMultiSyllableWeight;
        this.lexicalLogWeightScore = lexicalLogWeightScore;
    }

    /**
     * The only getter in the class; the other fields are read directly as public finals.
     */
    public final int getSingleSyllableChunkCount() {
        return this.singleSyllableChunkCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof T9LexiconCompositionEvidence)) {
            return false;
        }
        T9LexiconCompositionEvidence t9LexiconCompositionEvidence = (T9LexiconCompositionEvidence) other;
        if (this.singleSyllableChunkCount != t9LexiconCompositionEvidence.singleSyllableChunkCount) {
            return false;
        }
        if (this.chunkCount != t9LexiconCompositionEvidence.chunkCount) {
            return false;
        }
        if (this.weakestMultiSyllableWeight != t9LexiconCompositionEvidence.weakestMultiSyllableWeight) {
            return false;
        }
        return this.lexicalLogWeightScore == t9LexiconCompositionEvidence.lexicalLogWeightScore;
    }

    @Override
    public final int hashCode() {
        // Starts from singleSyllableChunkCount × 31 and folds in the other two ints in declaration
        // order, adding the long's hash last.
        int singleHash = Integer.hashCode(this.singleSyllableChunkCount) * 31;
        int chunkHash = HashUtils.hashWithInt(this.chunkCount, singleHash, 31);
        int weakestHash = HashUtils.hashWithInt(this.weakestMultiSyllableWeight, chunkHash, 31);
        return Long.hashCode(this.lexicalLogWeightScore) + weakestHash;
    }

    @Override
    public final String toString() {
        return "T9LexiconCompositionEvidence(singleSyllableChunkCount=" + this.singleSyllableChunkCount + ", chunkCount=" + this.chunkCount + ", weakestMultiSyllableWeight=" + this.weakestMultiSyllableWeight + ", lexicalLogWeightScore=" + this.lexicalLogWeightScore + ")";
    }
}
