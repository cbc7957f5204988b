/*
 * Decides whether a typed segment may only take a reading identical to it, using
 * PinyinLexicon.isValidSyllable on the whole segment and on each two-way split.
 */
package app.pinyin;

/** Rules on the reading a typed syllable accepts. */
public final class ReadingRules {
    public static final ReadingRules INSTANCE = new ReadingRules();

    private ReadingRules() {
    }

    /** A full syllable that also splits into two syllables of two letters or more ("xian" = "xi'an") only takes a reading that is exactly it. */
    public static boolean requiresExactReading(String segment) {
        if (!PinyinLexicon.isValidSyllable(segment)) {
            return false;
        }
        // Splits run from 2 to length minus 2, so both halves keep at least two letters. For
        // "xian", only "xi" + "an" is tried; a segment of three letters or fewer runs no split and
        // returns false.
        for (int split = 2; split < segment.length() - 1; split++) {
            if (PinyinLexicon.isValidSyllable(segment.substring(0, split)) && PinyinLexicon.isValidSyllable(segment.substring(split))) {
                return true;
            }
        }
        return false;
    }
}
