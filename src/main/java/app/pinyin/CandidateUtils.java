/*
 * Static helpers for candidate handling: a cancellation check that throws, a merge that removes
 * duplicate texts and caps the result at two entries, a log-based word score, and a test of
 * whether a key of initial letters matches a word's pinyin syllables and Han characters. The merge
 * and score work on plain values and keep no state; the syllable test reads the shared
 * excludedWords set.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class CandidateUtils {
    /**
     * Built once when the class loads; isZhuyinWord requires every syllable of a word to be in
     * this set.
     */
    public static final Set excludedWords = kotlin.collections.CollectionsKt.toSet(PinyinReadings.readings);

    /**
     * Lets long candidate searches stop between steps: a() must return a Boolean, and true ends
     * the search with CancellationException.
     */
    public static final void throwIfCancelled(CancellationCheck cancellationCheck) {
        if (((Boolean) cancellationCheck.a()).booleanValue()) {
            throw new CancellationException();
        }
    }

    /**
     * Removes duplicate texts, keeping the first of each, then keeps at most two. A non-null
     * conversionResult whose text is already among those two leaves them unchanged. Otherwise the
     * result is built from the first kept entry and conversionResult, still capped at two.
     * Example: texts A, A, B, C keep A, B, and an extra with text B returns A, B as is.
     */
    public static final List mergeCandidates(ConversionResult conversionResult, List list) {
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (hashSet.add(((ConversionResult) next).text)) {
                arrayList.add(next);
            }
        }
        List taken = kotlin.collections.CollectionsKt.take(arrayList, 2);
        if (conversionResult != null) {
            if (!taken.isEmpty()) {
                Iterator takenIterator = taken.iterator();
                while (takenIterator.hasNext()) {
                    if (Intrinsics.areEqual(((ConversionResult) takenIterator.next()).text, conversionResult.text)) {
                        return taken;
                    }
                }
            }
            // Keep the first candidate and make the given one the second.
            return kotlin.collections.CollectionsKt.take(O1.r_2.N(kotlin.collections.CollectionsKt.take(taken, 1), conversionResult), 2);
        }
        return taken;
    }

    /**
     * Score is ln(1 + weight) times count, with a negative weight treated as 0, minus 5, minus a
     * further 8 when count is 1. Example: weight 0 and count 1 give 0 - 5 - 8 = -13.
     */
    public static final double scoreWord(Word4 word4, int count) {
        int weight = word4.weight;
        return (Math.log1p(weight < 0 ? 0 : weight) * count) - 5.0d - (count == 1 ? 8.0d : 0.0d);
    }

    /**
     * Accepts keys of 1 to 32 characters that are all in the listed lowercase letters; an empty
     * key or one of 33 or more fails. The test is case-sensitive because ignoreCase is false.
     */
    public static boolean isZhuyinKey(String key) {
        int length = key.length();
        if (!(1 <= length && length < 33)) {
            return false;
        }
        for (int i = 0; i < key.length(); i++) {
            if (!StringsKt.contains("bpmfdtnlgkhjqxrzcswy", key.charAt(i), false)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isZhuyinWord(String key, Word4 word) {
        if (!isZhuyinKey(key)) {
            return false;
        }
        // Syllables are split on apostrophes, and the word needs exactly one syllable per key
        // letter.
        List split = StringsKt.split(word.pinyin, new char[]{'\''}, false, 0);
        if (split.size() != key.length()) {
            return false;
        }
        Iterator it = split.iterator();
        while (it.hasNext()) {
            if (!excludedWords.contains((String) it.next())) {
                return false;
            }
        }
        // Each syllable has to start with the key letter at its position.
        c2.d indicesOf = O1.s_2.d(split);
        if (!(indicesOf instanceof Collection) || !((Collection) indicesOf).isEmpty()) {
            Iterator indexIterator = indicesOf.iterator();
            while (indexIterator.hasNext()) {
                int index = ((c2.e_2) indexIterator).a();
                if (((String) split.get(index)).charAt(0) != key.charAt(index)) {
                    return false;
                }
            }
        }
        // Counts code points rather than chars, so a character outside the basic plane counts
        // once. Any non-Han code point rejects the word, and the Han count must equal the syllable
        // count. Example: key "zg" with pinyin "zhong'guo" and two Han characters passes if both
        // syllables are in excludedWords.
        String text = word.text;
        int i = 0;
        int hanCount = 0;
        while (i < text.length()) {
            int codePointAt = text.codePointAt(i);
            if (Character.UnicodeScript.of(codePointAt) != Character.UnicodeScript.HAN) {
                return false;
            }
            hanCount++;
            i += Character.charCount(codePointAt);
        }
        return hanCount == split.size();
    }
}
