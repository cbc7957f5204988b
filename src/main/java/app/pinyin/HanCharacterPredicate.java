/*
 * IntPredicate over Unicode code points whose kind picks one of two tests: kind 3 accepts code
 * points outside the HAN script, and every other kind, including values beyond 6, accepts only HAN
 * code points.
 */
package app.pinyin;


import java.util.function.IntPredicate;

public final class HanCharacterPredicate implements IntPredicate {
    public final int kind;

    /**
     * Any int is accepted here; an unknown kind falls into the HAN test rather than failing.
     */
    public HanCharacterPredicate(int i) {
        this.kind = i;
    }

    /**
     * Character.UnicodeScript.of throws IllegalArgumentException for ints that are not valid code
     * points, so the argument should come from codePointAt or codePoints. Example: a supplementary
     * ideograph passed as one code point is HAN, but its two surrogate chars passed separately are
     * not.
     */
    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        boolean z;
        int i2 = this.kind;
        if (i2 == 0) {
            if (Character.UnicodeScript.of(i) == Character.UnicodeScript.HAN) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                return true;
            }
            return false;
        } else if (i2 == 1) {
            if (Character.UnicodeScript.of(i) == Character.UnicodeScript.HAN) {
                return true;
            }
            return false;
        } else if (i2 == 2) {
            if (Character.UnicodeScript.of(i) == Character.UnicodeScript.HAN) {
                return true;
            }
            return false;
        } else if (i2 == 3) {
            if (Character.UnicodeScript.of(i) != Character.UnicodeScript.HAN) {
                return true;
            }
            return false;
        } else if (i2 != 4) {
            if (i2 == 5) {
                if (Character.UnicodeScript.of(i) == Character.UnicodeScript.HAN) {
                    return true;
                }
                return false;
            } else if (i2 != 6) {
                if (Character.UnicodeScript.of(i) == Character.UnicodeScript.HAN) {
                    return true;
                }
                return false;
            } else if (Character.UnicodeScript.of(i) == Character.UnicodeScript.HAN) {
                return true;
            } else {
                return false;
            }
        } else if (Character.UnicodeScript.of(i) == Character.UnicodeScript.HAN) {
            return true;
        } else {
            return false;
        }
    }
}
