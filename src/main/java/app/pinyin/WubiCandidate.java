/*
 * Value record for one Wubi candidate word with its long weight, code length and consumed key
 * count, equal only when all four fields match.
 */
package app.pinyin;

public final class WubiCandidate {
    public final String word;
    public final long weight;
    public final int codeLength;
    public final int consumedKeys;

    /**
     * The constructor takes weight last, while the fields, equals and toString put it second;
     * callers must pass word, codeLength, consumedKeys, weight.
     */
    public WubiCandidate(String word, int codeLength, int consumedKeys, long weight) {
        this.word = word;
        this.weight = weight;
        this.codeLength = codeLength;
        this.consumedKeys = consumedKeys;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WubiCandidate)) {
            return false;
        }
        WubiCandidate other = (WubiCandidate) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.word, other.word)) {
            return false;
        }
        if (this.weight != other.weight) {
            return false;
        }
        if (this.codeLength != other.codeLength) {
            return false;
        }
        return this.consumedKeys == other.consumedKeys;
    }

    @Override
    public final int hashCode() {
        // Folds the four field hashes in field order with multiplier 31, matching equals; word
        // must be non-null here.
        return (((((this.word.hashCode() * 31) + Long.hashCode(this.weight)) * 31) + Integer.hashCode(this.codeLength)) * 31) + Integer.hashCode(this.consumedKeys);
    }

    @Override
    public final String toString() {
        return "WubiCandidate(word=" + this.word + ", weight=" + this.weight + ", codeLength=" + this.codeLength + ", consumedKeys=" + this.consumedKeys + ")";
    }
}
