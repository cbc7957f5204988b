/*
 * Holds a text and reading pair with value equality; ReadingOverrides uses it for its option
 * entries.
 */
package app.pinyin;

import util.HashUtils;

public final class Option3 {

    public final String text;
    public final String reading;

    public Option3(String text, String reading) {
        this.text = text;
        this.reading = reading;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Option3)) {
            return false;
        }
        Option3 option3 = (Option3) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, option3.text) && kotlin.jvm.internal.Intrinsics.areEqual(this.reading, option3.reading);
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here and neither is null-checked, so both must be non-null
        // before hashing.
        return this.reading.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed form starts with Option( rather than the class name.
        return HashUtils.finishWith(new StringBuilder("Option(text=").append(this.text).append(", reading="), this.reading, ')');
    }
}
