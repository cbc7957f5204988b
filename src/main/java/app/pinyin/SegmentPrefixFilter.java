/*
 * Predicate over T9Segment values: e returns true when the segment's digits equal basePrefix
 * followed by searchPrefix, and its label is longer than textPrefix and starts with it,
 * case-sensitively.
 */
package app.pinyin;

public final class SegmentPrefixFilter implements Y1.l_2 {
    public final String basePrefix;
    public final char searchPrefix;
    public final String textPrefix;

    public SegmentPrefixFilter(String basePrefix, char searchPrefix, String textPrefix) {
        this.basePrefix = basePrefix;
        this.searchPrefix = searchPrefix;
        this.textPrefix = textPrefix;
    }

    @Override
    public final Object e(Object o) {
        T9Segment segment = (T9Segment) o;
        String expectedDigits = basePrefix + searchPrefix;
        boolean equals = segment.digits.equals(expectedDigits);
        boolean matches = false;
        if (equals) {
            String label = segment.label;
            int length = label.length();
            String textPrefix = this.textPrefix;
            // A label equal to textPrefix is rejected: with basePrefix "94", searchPrefix '2' and
            // textPrefix "xi", label "xia" on digits "942" passes but "xi" does not.
            if (length > textPrefix.length() && kotlin.text.StringsKt.startsWith(label, textPrefix, false)) {
                matches = true;
            }
        }
        return matches;
    }
}
