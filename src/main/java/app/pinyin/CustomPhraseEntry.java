/*
 * Value record pairing a phrase text with its code, with equality and hashing over both fields.
 */
package app.pinyin;

public final class CustomPhraseEntry {
    public final String text;
    public final String code;

    public CustomPhraseEntry(String text, String code) {
        this.text = text;
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomPhraseEntry)) {
            return false;
        }
        CustomPhraseEntry other = (CustomPhraseEntry) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.code, other.code);
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null when hashed. Equal entries always hash alike because equals
        // compares the same two fields.
        return (this.text.hashCode() * 31) + this.code.hashCode();
    }

    @Override
    public final String toString() {
        return "CustomPhraseEntry(text=" + this.text + ", code=" + this.code + ")";
    }
}
