/*
 * Scores text by looking up each run of three consecutive Han code points in a long-to-int index
 * and summing a log-scaled value for each run.
 */
package app.pinyin;

public final class ContextTrigramIndex {
    public final MappedLongIntIndex entries;

    public ContextTrigramIndex(MappedLongIntIndex mappedLongIntIndex) {
        this.entries = mappedLongIntIndex;
    }

    public final long scoreText(String str) {
        Checks.ParamCheck.checkParameterNotNull(str, "text");
        // It splits into code points rather than chars, so a character outside the Basic
        // Multilingual Plane counts as one position and fits in one 21-bit field of the key.
        int[] array = str.codePoints().toArray();
        // Fewer than three code points form no triple, so the score is zero.
        if (array.length < 3) {
            return 0L;
        }
        double d = 0.0d;
        // The windows overlap: "你好吗" gives one window, while "你好a吗" gives two windows, neither all
        // Han, so it scores 0.
        for (int i = 0; i < array.length - 2; i++) {
            int i2 = array[i];
            int i3 = i + 1;
            int i4 = array[i3];
            int i5 = i + 2;
            int i6 = array[i5];
            if (PinyinPredictor.isHanCodePoint(i2) && PinyinPredictor.isHanCodePoint(i4) && PinyinPredictor.isHanCodePoint(i6)) {
                // Three code points packed into one 63-bit key, 21 bits each
                d += Math.log1p(this.entries.indexOf(i6 | ((long) i2 << 42 | (long) i4 << 21))) * 400000.0d;
            }
        }
        // The sum is kept as a double and truncated toward zero only here, so fractional
        // contributions add up before the conversion.
        return (long) d;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ContextTrigramIndex) {
            return Checks.ParamCheck.areEqual(this.entries, ((ContextTrigramIndex) obj).entries);
        }
        return false;
    }

    public final int hashCode() {
        return this.entries.hashCode();
    }

    public final String toString() {
        return "ContextTrigramIndex(entries=" + this.entries + ")";
    }
}
