/*
 * Pairs a learning-store entry with two int deltas fixed at construction, plus one slot that
 * loading fills later.
 */
package app.pinyin;

import holders.ListHolder;

/**
 * An update recorded before the learning store finished loading: the updated entry and the
 * selection (start) and dismiss (end) deltas to fold into the stored row. Loading sets pending to
 * the merged rows that still have to be written.
 */
public final class PendingUpdate {
    public final Entry source;
    public final int start;
    public final int end;
    /**
     * volatile, so a value set on one thread is visible to others; it is null until assigned.
     */
    public volatile ListHolder pending;

    public PendingUpdate(Entry source, int start, int end) {
        this.source = source;
        this.start = start;
        this.end = end;
    }
}
