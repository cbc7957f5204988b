package app.pinyin;

/**
 * An input whose stats SortComparator2 kind 5 looks up.
 */
public final class InputRecord {
    public final String input;

    public InputRecord(String input) {
        this.input = input;
    }
}
