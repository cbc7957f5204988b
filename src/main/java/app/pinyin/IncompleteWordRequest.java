/*
 * Holds three final values; the candidates list is the reference passed in, not a copy.
 */
package app.pinyin;

import java.util.List;

/** What an incomplete-word proposal is checked against: the typed digits, the options shown and the start index of the proposal. */
public final class IncompleteWordRequest {
    public final String digits;
    public final List candidates;
    public final int source;

    public IncompleteWordRequest(String digits, List candidates, int source) {
        this.digits = digits;
        this.candidates = candidates;
        this.source = source;
    }
}
