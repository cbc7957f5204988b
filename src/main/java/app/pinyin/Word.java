/*
 * Immutable record of a text, its pinyin and an int weight, with value equality over all three.
 */
package app.pinyin;

public final class Word {
    public final String text;
    public final String pinyin;
    public final int weight;

    public Word(String text, String pinyin, int weight) {
        // A null text or pinyin is rejected here with an exception, so hashCode can dereference
        // both.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        this.text = text;
        this.pinyin = pinyin;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Word)) {
            return false;
        }
        Word other = (Word) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pinyin, other.pinyin)) {
            return false;
        }
        // Weight is part of equality, so the same text and pinyin with different weights are two
        // distinct entries in a set or map.
        return this.weight == other.weight;
    }

    @Override
    public final int hashCode() {
        return (((this.text.hashCode() * 31) + this.pinyin.hashCode()) * 31) + Integer.hashCode(this.weight);
    }

    @Override
    public final String toString() {
        return "Word(text=" + this.text + ", pinyin=" + this.pinyin + ", weight=" + this.weight + ")";
    }
}
