/*
 * Holds one PhraseRecord for callers that order results by that record's syllable count.
 */
package app.pinyin;

/**
 * Wraps the phrase record that SortComparator2 kind 4 orders by syllable count.
 */
public final class ResultItem {
    public final PhraseRecord record;

    public ResultItem(PhraseRecord record) {
        this.record = record;
    }
}
