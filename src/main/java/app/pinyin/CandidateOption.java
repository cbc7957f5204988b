/*
 * Immutable value holding a candidate's text, its pinyin, a syllable count and the start and end
 * offsets it spans. equals compares all five fields and hashCode combines the same five, so
 * instances work as map keys and set members; toString prints them under the label "Option".
 */
package app.pinyin;

public final class CandidateOption {
    public final String text;
    public final String pinyin;
    public final int syllableCount;
    public final int start;
    public final int end;

    /**
     * The constructor takes syllableCount, start and end before text and pinyin, unlike the field
     * order, so swapped int arguments still compile.
     */
    public CandidateOption(int syllableCount, int start, int end, String text, String pinyin) {
        this.text = text;
        this.pinyin = pinyin;
        this.syllableCount = syllableCount;
        this.start = start;
        this.end = end;
    }

    public final int getEnd() {
        return end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CandidateOption)) {
            return false;
        }
        CandidateOption option = (CandidateOption) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, option.text)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pinyin, option.pinyin)) {
            return false;
        }
        if (syllableCount != option.syllableCount) {
            return false;
        }
        if (start != option.start) {
            return false;
        }
        return end == option.end;
    }

    /**
     * Any field added to equals must also feed hashCode, so that equal options keep equal hashes.
     */
    @Override
    public final int hashCode() {
        int hash = q.a_2.b(this.text.hashCode() * 31, 31, this.pinyin);
        int withSyllables = q.a_2.a(syllableCount, hash, 31);
        int withStart = q.a_2.a(start, withSyllables, 31);
        return Integer.hashCode(end) + withStart;
    }

    @Override
    public final String toString() {
        return C1.c_2.m(new StringBuilder("Option(text=").append(text).append(", pinyin=").append(pinyin)
                .append(", syllableCount=").append(syllableCount).append(", start=").append(start).append(", end="),
                end, ')');
    }
}
