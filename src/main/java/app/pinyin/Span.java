/*
 * Describes a stretch of input by start, end, its keypad digits and a confirmed list of leading
 * syllables. matches tests whether a pinyin reading and its text fit that stretch, reading only
 * digits and confirmedPrefix. start and end take part only in equality, hashing and the text form.
 */
package app.pinyin;

import app.engine.T9Keys;
import common.HashUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.stream.IntStream;

public final class Span {
    public final int start;
    public final int end;
    public final String digits;
    public final List confirmedPrefix;

    public Span(int start, int end, String digits, List confirmedPrefix) {
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(confirmedPrefix, "confirmedPrefix");
        this.start = start;
        this.end = end;
        this.digits = digits;
        this.confirmedPrefix = confirmedPrefix;
    }

    /**
     * Checks, in order: at least two apostrophe-separated syllables; leading syllables equal to
     * confirmedPrefix; T9Keys.toDigits of all syllables equal to digits; one code point of text
     * per syllable; and HanCharacterPredicate in mode 7 accepting every code point. Example:
     * "ni'hao" with two characters of text and confirmedPrefix ["ni"] passes the first, second and
     * fourth checks.
     */
    public final boolean matches(String pinyin, String text) {
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        Intrinsics.checkNotNullParameter(text, "text");
        List syllables = StringsKt.split(pinyin, new char[]{'\''}, false, 0);
        // take returns the whole list when the prefix is longer than the syllables, so an overlong
        // prefix never matches. An empty prefix always passes this check.
        if (syllables.size() < 2 || !CollectionsKt.take(syllables, this.confirmedPrefix.size()).equals(this.confirmedPrefix) || !Intrinsics.areEqual(T9Keys.toDigits(syllables), this.digits) || text.codePointCount(0, text.length()) != syllables.size()) {
            return false;
        }
        IntStream codePoints = text.codePoints();
        return codePoints.allMatch(new HanCharacterPredicate(7));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Span)) {
            return false;
        }
        Span span = (Span) obj;
        if (this.start != span.start) {
            return false;
        }
        if (this.end != span.end) {
            return false;
        }
        if (!Intrinsics.areEqual(this.digits, span.digits)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmedPrefix, span.confirmedPrefix)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.confirmedPrefix.hashCode() + HashUtils.mixString(HashUtils.mixInt(this.end, Integer.hashCode(this.start) * 31, 31), 31, this.digits);
    }

    public final String toString() {
        return "Span(start=" + this.start + ", end=" + this.end + ", digits=" + this.digits + ", confirmedPrefix=" + this.confirmedPrefix + ")";
    }
}
