/*
 * Immutable value holding a candidate's typed digits, its text and its reading, compared and
 * hashed on all three fields so that two candidates with the same three values are equal and hash
 * alike.
 */
package app.pinyin;

import util.HashUtils;

public final class Choice {
    public final String rawDigits;
    public final String text;

    /**
     * Only text is null-checked, and checkNotNullParameter throws on null; rawDigits and reading
     * are stored exactly as passed.
     */
    public Choice(String rawDigits, String text, String reading) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        this.rawDigits = rawDigits;
        this.text = text;
        this.reading = reading;
    }

    public final String reading;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Choice)) {
            return false;
        }
        Choice other = (Choice) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rawDigits, other.rawDigits)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reading, other.reading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields that equals compares, which keeps equal candidates at
        // equal hashes.
        return this.reading.hashCode() + HashUtils.mixString(this.rawDigits.hashCode() * 31, 31, this.text);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Choice(rawDigits=");
        stringBuilder.append(this.rawDigits);
        stringBuilder.append(", text=");
        stringBuilder.append(this.text);
        stringBuilder.append(", reading=");
        return HashUtils.appendAndClose(stringBuilder, this.reading, ')');
    }
}
