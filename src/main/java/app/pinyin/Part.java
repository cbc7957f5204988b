/*
 * Immutable value for one piece of converted text: the text, its reading, a start and end position
 * and an english flag. equals, hashCode and toString all use the same five fields, so parts with
 * matching fields are interchangeable as map keys.
 */
package app.pinyin;

import checks.ParamCheck;
import hashing.HashUtils;

public final class Part {
    public final boolean english;
    public final int end;

    public final String reading;
    public final int start;
    public final String text;

    public Part(String text, String reading, int start, int end, boolean english) {
        // Only text and reading are null-checked; start, end and english are stored as given, with
        // no check that start lies before end.
        ParamCheck.checkNotNullParameter(text, "text");
        ParamCheck.checkNotNullParameter(reading, "reading");
        this.text = text;
        this.reading = reading;
        this.start = start;
        this.end = end;
        this.english = english;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Part)) {
            return false;
        }
        Part that = (Part) other;
        return ParamCheck.areEqual((Object) this.text, (Object) that.text) && ParamCheck.areEqual((Object) this.reading, (Object) that.reading) && this.start == that.start && this.end == that.end && this.english == that.english;
    }

    public int hashCode() {
        return HashUtils.mixInt(this.end, HashUtils.mixInt(this.start, HashUtils.mixString(this.text.hashCode() * 31, 31, this.reading), 31), 31) + Boolean.hashCode(this.english);
    }

    public String toString() {
        return "Part(text=" + this.text + ", reading=" + this.reading + ", start=" + this.start + ", end=" + this.end + ", english=" + this.english + ")";
    }
}
