/*
 * Immutable lexicon entry pairing a text with its code, an int weight and a list of keys, with
 * value equality, hashing and text form over all four fields.
 */
package app.pinyin;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SupplementalLexiconEntry {
    public final String text;
    public final String code;
    public final int weight;
    public final List keys;

    public SupplementalLexiconEntry(String text,  String code,  int weight, List keys) {
        this.text = text;
        this.code = code;
        this.weight = weight;
        this.keys = keys;
    }

    public final int getWeight() {
        return this.weight;
    }

    public String toString() {
        return "SupplementalLexiconEntry(text=" + this.text + ", code=" + this.code + ", weight=" + this.weight + ", keys=" + this.keys + ')';
    }

    public int hashCode() {
        // Calls hashCode on text, code and keys directly, so hashing requires them non-null; the
        // keys list hash depends on element order.
        return (((((this.text.hashCode() * 31) + this.code.hashCode()) * 31) + Integer.hashCode(this.weight)) * 31) + this.keys.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SupplementalLexiconEntry)) {
            return false;
        }
        SupplementalLexiconEntry that = (SupplementalLexiconEntry) other;
        // Equal only when all four fields match; keys compare as lists, so the same keys in
        // another order are unequal.
        return Intrinsics.areEqual(this.text, that.text) && Intrinsics.areEqual(this.code, that.code) && this.weight == that.weight && Intrinsics.areEqual(this.keys, that.keys);
    }
}
