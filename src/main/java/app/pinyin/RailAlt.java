/*
 * Immutable triple of a digit length, a syllable id and a letter, compared and hashed on all three
 * fields.
 */
package app.pinyin;

import hashing.HashUtils;

public final class RailAlt {
    public final int digitLength;
    public final char letter;
    public final int syllableId;

    /**
     * Arguments run digit length, syllable id, letter. Swapping the two ints still compiles but
     * silently stores them in the wrong fields.
     */
    public RailAlt(int i, int i2, char c) {
        this.digitLength = i;
        this.syllableId = i2;
        this.letter = c;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RailAlt)) {
            return false;
        }
        RailAlt railAlt = (RailAlt) obj;
        if (this.digitLength != railAlt.digitLength) {
            return false;
        }
        if (this.syllableId != railAlt.syllableId) {
            return false;
        }
        return this.letter == railAlt.letter;
    }

    @Override
    public final int hashCode() {
        // Seeds the mix with the digit-length hash times 31 and the syllable id, then adds the
        // letter hash, so every field equals compares feeds the hash.
        return Character.hashCode(this.letter) + HashUtils.mixInt(this.syllableId, Integer.hashCode(this.digitLength) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RailAlt(digitLen=");
        sb.append(this.digitLength);
        sb.append(", syllableId=");
        sb.append(this.syllableId);
        sb.append(", letter=");
        sb.append(this.letter);
        sb.append(")");
        return sb.toString();
    }
}
