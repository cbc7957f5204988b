/*
 * Immutable suggestion text with an integer priority, for ordering suggestions by text and
 * priority.
 */
package app.pinyin;

/**
 * A suggestion ordered by its key and priority (SortComparator2 kinds 13-15).
 */
public final class SuggestionItem {
    public final String text;
    public final int priority;

    public SuggestionItem(String text, int priority) {
        this.text = text;
        this.priority = priority;
    }
}
