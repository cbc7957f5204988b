/*
 * Immutable scored option for one chunk of an exact digit sequence. It holds text and a label, an
 * int weight and syllable count, and three long scores for coherence, character prior and chunk.
 * Five fields have getters, and equality, hashing and toString cover all seven fields.
 */
package app.pinyin;

public final class T9ExactDigitChunkOption {
    public final String text;
    public final String label;
    public final int weight;
    public final int syllableCount;
    public final long coherenceScore;
    public final long characterPriorScore;
    public final long chunkScore;

    /**
     * text and label must be non-null; the numeric fields accept any value, negatives included.
     */
    public T9ExactDigitChunkOption(String text, String label, int weight, int syllableCount, long coherenceScore, long characterPriorScore, long chunkScore) {
        Checks.ParamCheck.checkNotNullParameter(text, "text");
        Checks.ParamCheck.checkNotNullParameter(label, "label");
        this.text = text;
        this.label = label;
        this.weight = weight;
        this.syllableCount = syllableCount;
        this.coherenceScore = coherenceScore;
        this.characterPriorScore = characterPriorScore;
        this.chunkScore = chunkScore;
    }

    public final long getCharacterPriorScore() {
        return this.characterPriorScore;
    }

    public final long getChunkScore() {
        return this.chunkScore;
    }

    public final long getCoherenceScore() {
        return this.coherenceScore;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getSyllableCount() {
        return this.syllableCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9ExactDigitChunkOption)) {
            return false;
        }
        T9ExactDigitChunkOption other = (T9ExactDigitChunkOption) obj;
        // All seven fields take part, so two options that differ only in one score are unequal.
        return Checks.ParamCheck.areEqual(this.text, other.text) && Checks.ParamCheck.areEqual(this.label, other.label) && this.weight == other.weight && this.syllableCount == other.syllableCount && this.coherenceScore == other.coherenceScore && this.characterPriorScore == other.characterPriorScore && this.chunkScore == other.chunkScore;
    }

    public final int hashCode() {
        // Folds text first and the other fields in declaration order, adding chunkScore last
        // through Long.hashCode.
        return Long.hashCode(this.chunkScore) + Hashing.HashUtils.hashLong(this.characterPriorScore, Hashing.HashUtils.hashLong(this.coherenceScore, Hashing.HashUtils.hashInt(this.syllableCount, Hashing.HashUtils.hashInt(this.weight, Hashing.HashUtils.hashString(this.text.hashCode() * 31, 31, this.label), 31), 31), 31), 31);
    }

    public final String toString() {
        return "T9ExactDigitChunkOption(text=" + this.text + ", label=" + this.label + ", weight=" + this.weight + ", syllableCount=" + this.syllableCount + ", coherenceScore=" + this.coherenceScore + ", characterPriorScore=" + this.characterPriorScore + ", chunkScore=" + this.chunkScore + ")";
    }
}
