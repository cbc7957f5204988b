/*
 * Value record of a digit length, a syllable id and a letter, equal only when all three match.
 */
package app.pinyin;

public final class Segment
{
    public final int digitLen;
    public final int syllableId;
    public final char letter;

    public Segment(int digitLen, int syllableId, char letter)
    {
        this.digitLen = digitLen;
        this.syllableId = syllableId;
        this.letter = letter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Segment)) {
            return false;
        }
        Segment other = (Segment) obj;
        if (this.digitLen != other.digitLen) {
            return false;
        }
        if (this.syllableId != other.syllableId) {
            return false;
        }
        return this.letter == other.letter;
    }

    @Override
    public final int hashCode() {
        // Boxing does not change the result, since an Integer's hash is its int value. Segment(2,
        // 5, 'a') hashes to (2*31 + 5)*31 + 97 = 2174.
        Integer digitLen = this.digitLen;
        Integer syllableId = this.syllableId;
        char letter = this.letter;
        int result = ((((digitLen.hashCode() * 31) + syllableId.hashCode()) * 31) + Character.hashCode(letter));
        return result;
    }

    @Override
    public final String toString() {
        return "Segment(digitLen=" + this.digitLen + ", syllableId=" + this.syllableId + ", letter=" + this.letter + ")";
    }
}
