/*
 * Checks whether a reading's syllables can account for a typed digit string, backtracking over two
 * choices per syllable. Each syllable's keys come from PinyinLexicon.toDigits, and it may match
 * either those keys in full or only their first digit.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.List;

/** Splits a reading into its syllables along typed digits. */
public final class ReadingSegmenter {
    private ReadingSegmenter() {
    }

    /**
     * The syllables of reading (joined by ') when, in order, each is spelled by the next digits in
     * full or by its first letter's key, and together they use up the digits; else null.
     */
    public static List<String> segment(String digits, String reading) {
        ArrayList<String> syllables = new ArrayList<>();
        // Empty pieces from leading, trailing or doubled apostrophes are dropped, so "xi''an"
        // gives the same two syllables as "xi'an".
        for (String syllable : reading.split("'")) {
            if (!syllable.isEmpty()) {
                syllables.add(syllable);
            }
        }
        // An empty or apostrophe-only reading yields null without searching. A match also needs
        // every digit used up, so leftover digits give null.
        return !syllables.isEmpty() && spells(digits, 0, syllables, 0) ? syllables : null;
    }

    /**
     * Returns true when syllables from index onward consume digits from offset exactly to the end.
     */
    private static boolean spells(String digits, int offset, List<String> syllables, int index) {
        if (index == syllables.size()) {
            return offset == digits.length();
        }
        String keys = PinyinLexicon.toDigits(syllables.get(index));
        // A syllable that maps to no keys can match nothing, so the whole reading fails.
        if (keys.isEmpty()) {
            return false;
        }
        // The full match is tried before the first-digit match. With two branches per syllable,
        // the search can take time exponential in the syllable count. When keys has one digit,
        // both branches test the same thing.
        return digits.startsWith(keys, offset) && spells(digits, offset + keys.length(), syllables, index + 1)
                || digits.startsWith(keys.substring(0, 1), offset) && spells(digits, offset + 1, syllables, index + 1);
    }
}
