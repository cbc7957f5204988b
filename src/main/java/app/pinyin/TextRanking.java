package app.pinyin;

/**
 * Ranks a text by the lexicon weight of its best reading; SortKeyComparator kind 5 puts the
 * heavier text first.
 */
public final class TextRanking {
    public static final TextRanking INSTANCE = new TextRanking();

    public static Long sortKey(String text) {
        return Long.valueOf(text == null ? 0L : PinyinLexicon.weightOf(text));
    }
}
