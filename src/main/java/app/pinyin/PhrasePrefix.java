/*
 * Holds one prefix text, fixed when the prefix is built.
 */
package app.pinyin;

/**
 * The prefix that CompositeComparator kind 2 matches phrases against.
 */
public final class PhrasePrefix {
    public final String text;

    public PhrasePrefix(String text) {
        this.text = text;
    }
}
