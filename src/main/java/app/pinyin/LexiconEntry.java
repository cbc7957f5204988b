/*
 * One row as PinyinLexicon.queryBatch and lookupWord build it, with key carrying apostrophes, such
 * as ni'hao for 你好.
 */
package app.pinyin;

/** One row of the lexicon: a word, its pinyin (syllables joined by '), and its weight. */
public final class LexiconEntry {
    public final String text;
    public final String key;
    public final int frequency;

    public LexiconEntry(String text, String key, int frequency) {
        this.text = text;
        this.key = key;
        this.frequency = frequency;
    }
}
