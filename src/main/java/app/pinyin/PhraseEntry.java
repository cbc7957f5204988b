/*
 * Holds one phrase text, fixed when the entry is built.
 */
package app.pinyin;

/**
 * A phrase scored by the predictor (CandidateComparator, SortComparator2).
 */
public final class PhraseEntry {
    public final String text;

    public PhraseEntry(String text) {
        this.text = text;
    }
}
