/*
 * Immutable value recording source digits, a pinyin label and the text tied to them. equals and
 * hashCode cover all three fields, so two anchors match only when digits, label and text all
 * agree. Getters exist only for the digits and the text, so pinyinLabel is read through its public
 * field.
 */
package app.pinyin;

public final class T9PhraseContinuationAnchor {
    public final String sourceDigits;
    public final String pinyinLabel;
    public final String text;

    public T9PhraseContinuationAnchor(String sourceDigits, String pinyinLabel, String text) {
        this.sourceDigits = sourceDigits;
        this.pinyinLabel = pinyinLabel;
        this.text = text;
    }

    public final String getSourceDigits() {
        return sourceDigits;
    }

    public final String getText() {
        return text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof T9PhraseContinuationAnchor)) {
            return false;
        }
        T9PhraseContinuationAnchor anchor = (T9PhraseContinuationAnchor) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sourceDigits, anchor.sourceDigits)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pinyinLabel, anchor.pinyinLabel)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(text, anchor.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // sourceDigits and text must be non-null, because hashCode calls their hashCode directly.
        int hash = q.a_2.b(sourceDigits.hashCode() * 31, 31, this.pinyinLabel);
        return text.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return q.a_2.l(new StringBuilder("T9PhraseContinuationAnchor(sourceDigits=").append(sourceDigits)
                .append(", pinyinLabel=").append(pinyinLabel).append(", text="), text, ')');
    }
}
