/*
 * Immutable record of a text, a pinyin string and an integer weight, with value equality over all
 * three fields and a string form labelled "Word".
 */
package app.pinyin;

public final class Word4 {
    public final String text;
    public final String pinyin;
    public final int weight;

    public Word4(String text, String pinyin, int weight) {
        super();
        this.text = text;
        this.pinyin = pinyin;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Word4)) return false;

        Word4 other = (Word4) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pinyin, other.pinyin)) return false;
        // All three fields must match, so the same text and pinyin with different weights are
        // distinct values, both in equals and in any hash-based set.
        return this.weight == other.weight;
    }

    @Override
    public final int hashCode() {
        int result = q.a_2.b(this.text.hashCode() * 31, 31, this.pinyin);
        return result + Integer.hashCode(this.weight);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Word(text=");
        sb.append(this.text);
        sb.append(", pinyin=");
        sb.append(this.pinyin);
        sb.append(", weight=");
        return C1.c_2.m(sb, this.weight, ')');
    }
}
