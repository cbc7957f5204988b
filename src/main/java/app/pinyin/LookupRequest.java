/*
 * One request for FrequencyIndex.lookup, which reads only reading and word and keys its result by
 * that pair.
 */
package app.pinyin;

/** One frequency lookup: a word read as the typed text, over the keys start to end. */
public final class LookupRequest {
    public final int start;
    public final int end;
    public final int segmentIndex;
    public final String word;
    /**
     * reading is normalized before the query, so Ni'Hao and nihao ask for the same rows.
     */
    public final String reading;
    public final String text;

    public LookupRequest(int start, int end, int segmentIndex, String word, String reading, String text) {
        this.start = start;
        this.end = end;
        this.segmentIndex = segmentIndex;
        this.word = word;
        this.reading = reading;
        this.text = text;
    }
}
