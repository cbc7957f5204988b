/*
 * Scores text by how familiar its four-character runs are, using a long-to-int table keyed by
 * hashes of those runs. fourgramScore slides a window of four code points across the text and
 * skips any window that holds a non-Han code point. It hashes each remaining window and adds a
 * log-scaled value for every positive lookup. Equality and hashing depend only on the table.
 */
package app.pinyin;

import kotlin.ranges.RangesKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import runtime.ParamCheck;

import java.util.Collection;
import java.util.Iterator;

public final class ContextFourgramIndex {
    public final MappedLongIntIndex entries;

    public ContextFourgramIndex(MappedLongIntIndex entries) {
        this.entries = entries;
    }

    public final long fourgramScore(String text) {
        ParamCheck.checkNotNullParameter(text, "text");
        int[] array = text.codePoints().toArray();
        double score = 0.0d;
        // Text with fewer than four code points scores 0, and no lookup is made.
        if (array.length < 4) {
            return 0;
        }
        // lastStart is where the final window begins. Five code points give windows at 0 and 1, so
        // there are at most two lookups.
        int lastStart = array.length - 4;
        if (lastStart >= 0) {
            int start = 0;
            while (true) {
                IntProgression intProgression = RangesKt.until(start, start + 4);
                // a window is looked up only when all of its code points are Han
                boolean allHan = true;
                if (!(intProgression instanceof Collection) || !((Collection) intProgression).isEmpty()) {
                    Iterator it = intProgression.iterator();
                    while (true) {
                        IntProgressionIterator intProgressionIterator = (IntProgressionIterator) it;
                        if (!intProgressionIterator.hasNext()) {
                            break;
                        }
                        int index = intProgressionIterator.nextInt();
                        PinyinPredictor.instance.getClass();
                        if (!PinyinPredictor.isHanCodePoint(array[index])) {
                            allHan = false;
                            break;
                        }
                    }
                }
                if (allHan) {
                    // The window is rebuilt as a String from its code points, so a supplementary
                    // character feeds two chars into the hash.
                    String gram = new String(array, start, 4);
                    PinyinPredictor.instance.getClass();
                    // 64-bit FNV-1a hash over the window's chars
                    long hash = -3750763034362895579L;
                    for (int position = 0; position < gram.length(); position++) {
                        hash = (hash ^ ((long) gram.charAt(position))) * 1099511628211L;
                    }
                    // Only a positive value counts. A window with value 4 adds log1p(4) * 800000,
                    // about 1287550.
                    int count = this.entries.indexOf(hash);
                    if (count > 0) {
                        score += Math.log1p((double) count) * 800000.0d;
                    }
                }
                // The loop stops after the window at lastStart, and the summed double is truncated
                // to long.
                if (start == lastStart) {
                    break;
                }
                start++;
            }
        }
        return (long) score;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextFourgramIndex)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.entries, ((ContextFourgramIndex) obj).entries)) {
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
        return "ContextFourgramIndex(entries=" + this.entries + ")";
    }
}
