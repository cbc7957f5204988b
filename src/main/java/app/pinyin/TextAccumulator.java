/*
 * Collects text in a buffer and turns it into a Paragraph carrying a random UUID, the stored
 * timestamp and label.
 */
package app.pinyin;

import java.util.UUID;

import kotlin.text.StringsKt;

public final class TextAccumulator {
    public String label = "";
    public StringBuilder buffer = new StringBuilder();
    public long timestamp;

    /**
     * The buffer is always reset, even when null is returned for empty trimmed text or an empty
     * label; "  hi " with a non-empty label yields text "hi".
     */
    public final Paragraph build() {
        String text = StringsKt.trim(this.buffer.toString()).toString();
        // Drop trailing high surrogates that have no low surrogate after them.
        int end = text.length();
        while (end > 0 && Character.isHighSurrogate(text.charAt(end - 1))) {
            end--;
        }
        text = text.substring(0, end);
        this.buffer = new StringBuilder();

        String cleaned = text;
        boolean hasCleaned = text.length() > 0;
        if (!hasCleaned) {
            cleaned = null;
        }
        if (cleaned == null || this.label.length() <= 0) {
            return null;
        }
        return new Paragraph(UUID.randomUUID().toString(), text, this.timestamp, this.label);
    }
}
