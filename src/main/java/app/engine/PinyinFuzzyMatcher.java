/*
 * Decides whether a typed keypad digit string is exactly one slip away from the expected one. A
 * slip is one missing or extra key, one key replaced by a grid neighbour, or two adjacent keys
 * swapped. Empty or identical strings, any character outside 2-9, and lengths more than one apart
 * all give false.
 */
package app.engine;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class PinyinFuzzyMatcher {
    public static boolean isFuzzyDigitMatch(String typed, String expected) {
        Intrinsics.checkNotNullParameter(typed, "typed");
        Intrinsics.checkNotNullParameter(expected, "expected");
        if (typed.length() == 0 || expected.length() == 0 || typed.equals(expected)) {
            return false;
        }
        // Only the T9 letter keys 2-9 are accepted.
        for (int i = 0; i < typed.length(); i++) {
            char charAt = typed.charAt(i);
            // ':' comes right after '9' in character order, so this test rejects everything
            // outside '2'..'9'.
            if ('2' > charAt || charAt >= ':') {
                return false;
            }
        }
        for (int i = 0; i < expected.length(); i++) {
            char charAt = expected.charAt(i);
            if ('2' > charAt || charAt >= ':') {
                return false;
            }
        }
        if (Math.abs(typed.length() - expected.length()) > 1) {
            return false;
        }
        // When the lengths differ by one, the common prefix is skipped and the rest of the shorter
        // string must equal the longer string shifted by one key. For example, '234' against
        // '2334' share '23', then '4' matches '4' at offset 3, so the result is true.
        if (typed.length() != expected.length()) {
            String shorter;
            if (typed.length() < expected.length()) {
                shorter = typed;
            } else {
                shorter = expected;
            }
            String longer;
            if (typed.length() < expected.length()) {
                longer = expected;
            } else {
                longer = typed;
            }
            int common = 0;
            while (common < shorter.length() && shorter.charAt(common) == longer.charAt(common)) {
                common++;
            }
            return StringsKt.regionMatches(shorter, common, longer, common + 1, shorter.length() - common, false);
        }
        Iterator it = f2.f_2.v(typed).iterator();
        while (true) {
            c2.e_2 indexIterator = (c2.e_2) it;
            if (indexIterator.f) {
                int index = indexIterator.a();
                if (typed.charAt(index) != expected.charAt(index)) {
                    // For equal lengths, the tail after the first mismatch decides the case: an
                    // equal tail means one substitution, otherwise only a transposition can still
                    // pass.
                    int next = index + 1;
                    if (StringsKt.regionMatches(typed, next, expected, next, typed.length() - index - 1, false)) {
                        // A single substituted key must be a neighbour on the keypad grid.
                        int typedKey = typed.charAt(index) - '1';
                        int expectedKey = expected.charAt(index) - '1';
                        // Subtracting '1' puts 2-9 on a three-column grid with row k / 3 and
                        // column k % 3. For example, '5' and '9' differ by one row and one column,
                        // a diagonal neighbour, so the result is true; '2' and '8' are two rows
                        // apart, so the result is false.
                        if (Math.abs((typedKey / 3) - (expectedKey / 3)) > 1 || Math.abs((typedKey % 3) - (expectedKey % 3)) > 1) {
                            return false;
                        }
                        return true;
                    } else if (next >= typed.length() || typed.charAt(index) != expected.charAt(next) || typed.charAt(next) != expected.charAt(index)) {
                        return false;
                    } else {
                        int afterSwap = index + 2;
                        if (!StringsKt.regionMatches(typed, afterSwap, expected, afterSwap, typed.length() - index - 2, false)) {
                            return false;
                        }
                        return true;
                    }
                }
            } else {
                // Reached when f is false before any differing index was seen; the method then
                // throws instead of returning a result.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
    }
}
