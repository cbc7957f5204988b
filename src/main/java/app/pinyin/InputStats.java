package app.pinyin;

/**
 * How often an input was seen.
 */
public final class InputStats {
    public final int count;

    public InputStats(int count) {
        this.count = count;
    }
}
