/*
 * Static helpers for digit-keypad input. They provide a cancellation check, a test for runs of one
 * repeated keypad digit, and a test of whether a word's pinyin and Han text line up one syllable
 * per typed digit.
 */
package app.pinyin;

import app.cache.CacheConfig;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntProgression;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

/** Digit input helpers. */
public abstract class DigitUtils {
    /**
     * The set of syllables that matchesDigits allows, built once from PinyinReadings.readings when
     * the class loads.
     */
    public static final Set SKIP_WORDS = CollectionsKt.toSet(PinyinReadings.readings);

    /**
     * Throws CancellationException as soon as the flag returns true, letting long work stop
     * between steps; the flag's value must be a Boolean.
     */
    public static final void checkCancelled(CacheConfig cancel) {
        if ((Boolean) cancel.get()) {
            throw new CancellationException();
        }
    }

    public static boolean isRepeatedDigit(String digits) {
        Intrinsics.checkNotNullParameter(digits, "digits");
        int len = digits.length();
        // Accepts lengths 3 to 24 whose first character is '2' to '9' (':' follows '9'), so "777"
        // is true while "111" and "22" are false.
        if (3 <= len && len < 25) {
            if ('2' <= digits.charAt(0) && digits.charAt(0) < ':') {
                for (int i = 0; i < digits.length(); i++) {
                    if (digits.charAt(i) != digits.charAt(0)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean matchesDigits(String digits, Word2 word) {
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(word, "word");
        List split = StringsKt.split(word.pinyin, new char[]{'\''}, false, 0);
        // Each typed digit must stand for exactly one apostrophe-separated syllable, and empty
        // digits never match.
        if (digits.length() == 0 || split.size() != digits.length()) {
            return false;
        }
        if (!split.isEmpty()) {
            Iterator it = split.iterator();
            while (it.hasNext()) {
                if (!SKIP_WORDS.contains((String) it.next())) {
                    return false;
                }
            }
        }
        // For pinyin "ni'hao" and digits "64", 'n' maps to '6' and 'h' maps to '4', so this check
        // passes.
        IntProgression range = CollectionsKt.getIndices(split);
        if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
            Iterator it2 = range.iterator();
            while (((IntProgressionIterator) it2).hasNext()) {
                int i = ((IntProgressionIterator) it2).nextInt();
                // keypad digit of the syllable's first letter
                if ("22233344455566677778889999".charAt(((String) split.get(i)).charAt(0) - 'a') != digits.charAt(i)) {
                    return false;
                }
            }
        }
        int hanCount = 0;
        int j = 0;
        // Counts code points, not chars, so a supplementary-plane Han character counts once; any
        // non-Han code point fails the whole word.
        while (j < word.text.length()) {
            int codePoint = word.text.codePointAt(j);
            if (Character.UnicodeScript.of(codePoint) != Character.UnicodeScript.HAN) {
                return false;
            }
            j += Character.charCount(codePoint);
            hanCount++;
        }
        if (hanCount == split.size()) {
            return true;
        }
        return false;
    }
}
