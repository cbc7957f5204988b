/*
 * Predicate over candidate strings that checks pinned characters. charMap maps absolute positions
 * to expected characters. Only pins inside the window from offset up to limit are checked, and
 * candidate index 0 stands for position offset.
 */
package app.pinyin;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;

public final class CharMismatchFilter implements Function1 {
    public final Map charMap;
    public final int limit;
    public final int offset;

    public CharMismatchFilter(Map charMap, int offset, int limit) {
        this.charMap = charMap;
        this.offset = offset;
        this.limit = limit;
    }

    // True when every pinned position inside [offset, limit) holds the expected character.
    @Override
    public final Object invoke(Object obj) {
        boolean matches;
        String candidate = (String) obj;
        Intrinsics.checkNotNullParameter(candidate, "candidate");
        // Working in code points keeps a supplementary character at one position, so positions
        // count characters rather than UTF-16 units.
        int[] codePoints = candidate.codePoints().toArray();
        Iterator iterator = this.charMap.entrySet().iterator();
        loop0:
        while (true) {
            if (!iterator.hasNext()) {
                matches = true;
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            int position = ((Number) entry.getKey()).intValue();
            String expected = (String) entry.getValue();
            int start = this.offset;
            // Pins outside the window are skipped, so an empty map, or one with no pins in range,
            // yields true.
            if (start > position || position >= this.limit) {
                continue;
            }
            // Example: with offset 2, a pin at position 3 reads codePoints[1]. A candidate with
            // too few code points for an in-range pin throws ArrayIndexOutOfBoundsException.
            int codePoint = codePoints[position - start];
            char[] chars = Character.toChars(codePoint);
            Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
            // toChars turns the code point back into a String for comparison. The expected value
            // must therefore be exactly that one character to match.
            if (!new String(chars).equals(expected)) {
                matches = false;
                break loop0;
            }
        }
        return Boolean.valueOf(matches);
    }
}
