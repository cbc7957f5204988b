/*
 * Scores Chinese text by how common its adjacent Han character pairs are, using a long-to-int
 * table keyed by packed code-point pairs. scoreText walks each neighbouring pair and adds a
 * log-scaled value for Han-Han pairs. For text of four or more code points it also adds smaller
 * start and end terms. bigramCost does the single table lookup. Equality and hashing depend only
 * on the table.
 */
package app.pinyin;

import kotlin.collections.ArraysKt;
import runtime.ParamCheck;

public final class ContextBigramIndex {
    public final MappedLongIntIndex entries;

    public ContextBigramIndex(MappedLongIntIndex entries) {
        this.entries = entries;
    }

    /**
     * A code point needs at most 21 bits, so the two halves of the key never overlap.
     */
    public final int bigramCost(int previous, int next) {
        PinyinPredictor.instance.getClass();
        // both code points are packed into one key, the first one shifted above bit 21
        return this.entries.indexOf((((long) previous) << 21) | ((long) next));
    }

    /**
     * Text with fewer than two code points scores 0. Each Han-Han pair adds log1p(value) * 100000.
     * A pair with value 9 adds log1p(9) ≈ 2.303, about 230259. A Han character next to a non-Han
     * one, such as a Latin letter, adds nothing. The double total is truncated toward zero on
     * return.
     */
    public final long scoreText(String text, boolean withBoundaries) {
        ParamCheck.checkNotNullParameter(text, "text");
        int[] codePoints = text.codePoints().toArray();
        double score = 0.0d;
        if (codePoints.length < 2) {
            return 0;
        }
        int length = codePoints.length - 1;
        for (int index = 0; index < length; index++) {
            int current = codePoints[index];
            int following = codePoints[index + 1];
            PinyinPredictor.instance.getClass();
            if (PinyinPredictor.isHanCodePoint(current) && PinyinPredictor.isHanCodePoint(following)) {
                score += Math.log1p((double) bigramCost(current, following)) * 100000.0d;
            }
        }
        // the text's start and end are scored as bigrams with code point 0
        if (withBoundaries && codePoints.length >= 4) {
            Integer num;
            if (codePoints.length == 0) {
                num = null;
            } else {
                num = Integer.valueOf(codePoints[0]);
            }
            if (num != null) {
                int intValue = num.intValue();
                PinyinPredictor.instance.getClass();
                if (!PinyinPredictor.isHanCodePoint(intValue)) {
                    num = null;
                }
                if (num != null) {
                    score += Math.log1p((double) bigramCost(0, num.intValue())) * 25000.0d;
                }
            }
            // codePoints has at least four entries here, so a last element is always present.
            Number lastOrNull = ArraysKt.lastOrNull(codePoints);
            if (lastOrNull != null) {
                PinyinPredictor.instance.getClass();
                if (PinyinPredictor.isHanCodePoint(lastOrNull.intValue())) {
                    score += Math.log1p((double) bigramCost(lastOrNull.intValue(), 0)) * 25000.0d;
                }
            }
        }
        return (long) score;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextBigramIndex)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.entries, ((ContextBigramIndex) obj).entries)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public final String toString() {
        return "ContextBigramIndex(entries=" + this.entries + ")";
    }
}
