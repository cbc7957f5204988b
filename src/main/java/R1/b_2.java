/*
 * Casts both arguments to String and returns a Boolean from a single expression.
 */
package R1;

/** Merged two-argument lambdas, chosen by kind; kind 2 accepts a lexicon row (pinyin key, text) whose text has one character per syllable of its key. */
public final class b_2 implements Y1.p_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object c(Object key, Object text) {
        String pinyin = (String) key;
        String word = (String) text;
        // codePointCount counts a surrogate pair as one character. For ni'hao with 你好, two parts
        // meet two code points, so the row passes.
        return !word.isEmpty() && pinyin.split("'").length == word.codePointCount(0, word.length());
    }
}
