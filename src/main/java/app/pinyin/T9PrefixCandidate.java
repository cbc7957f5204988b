/*
 * Holds one T9 prefix candidate: the text, a short and a full label, a weight, the typed letter
 * count and the completed syllable count. Equality, hashing and text cover all six fields.
 */
package app.pinyin;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import text.TextFormat;

public final class T9PrefixCandidate {
    public final int completedSyllables;
    /**
     * Kind 0 of CandidateComparator8 orders candidates by the normalized length of this label.
     */
    public final String fullLabel;
    public final String label;
    public final String text;
    public final int typedLetters;
    public final int weight;

    /**
     * The parameter order differs from the field order: the three ints come first, then the three
     * strings, and each string is null-checked before any field is set.
     */
    public T9PrefixCandidate(int weight, int typedLetters, int completedSyllables, String text, String label, String fullLabel) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(fullLabel, "fullLabel");
        this.text = text;
        this.label = label;
        this.fullLabel = fullLabel;
        this.weight = weight;
        this.typedLetters = typedLetters;
        this.completedSyllables = completedSyllables;
    }

    public final String getFullLabel() {
        return this.fullLabel;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getText() {
        return this.text;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9PrefixCandidate)) {
            return false;
        }
        T9PrefixCandidate t9PrefixCandidate = (T9PrefixCandidate) obj;
        // All six fields must match, strings by areEqual and ints by ==.
        return Intrinsics.areEqual(this.text, t9PrefixCandidate.text) && Intrinsics.areEqual(this.label, t9PrefixCandidate.label) && Intrinsics.areEqual(this.fullLabel, t9PrefixCandidate.fullLabel) && this.weight == t9PrefixCandidate.weight && this.typedLetters == t9PrefixCandidate.typedLetters && this.completedSyllables == t9PrefixCandidate.completedSyllables;
    }

    public final int hashCode() {
        // Folds text, label, fullLabel, weight and typedLetters with factor 31 and adds the hash
        // of completedSyllables last, so equal objects hash alike.
        return Integer.hashCode(this.completedSyllables) + HashUtils.combineInt(this.typedLetters, HashUtils.combineInt(this.weight, HashUtils.combineString(HashUtils.combineString(this.text.hashCode() * 31, 31, this.label), 31, this.fullLabel), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("T9PrefixCandidate(text=");
        sb.append(this.text);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", fullLabel=");
        sb.append(this.fullLabel);
        sb.append(", weight=");
        sb.append(this.weight);
        sb.append(", typedLetters=");
        sb.append(this.typedLetters);
        sb.append(", completedSyllables=");
        return TextFormat.appendAndClose(sb, this.completedSyllables, ')');
    }
}
