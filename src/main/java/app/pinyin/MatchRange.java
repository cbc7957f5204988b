/*
 * Pairs a lexicon entry with the start and end positions where it matched; only pendingMatch can
 * change after construction.
 */
package app.pinyin;

public final class MatchRange {
    public Object pendingMatch;
    public final LexiconEntry entry;
    public final int start;
    public final int end;

    public MatchRange(LexiconEntry entry, int start, int end) {
        this.entry = entry;
        this.start = start;
        this.end = end;
    }
}
