/*
 * Tests a T9PrefixCandidate against a stored label and prefix, returning a Boolean, with the test
 * chosen by the mode. Mode 0 keeps candidates whose label equals the stored label, whose fullLabel
 * differs from it, and whose text starts with the prefix while having more code points than the
 * prefix. Any other mode reduces fullLabel with PinyinLexicon.normalizeKey. When a label is
 * stored, it also requires the part of fullLabel before the first apostrophe to equal that label.
 * It keeps the entry only if the normalized key starts with the prefix and is longer than it.
 */
package app.pinyin;

import functions.Transformer;
import kotlin.text.StringsKt;

public final class CandidateFilter8 implements Transformer {
    public final int mode;
    public final String label;
    public final String prefix;

    /**
     * The constructor takes label, then prefix, then mode, which is not the order the fields are
     * declared in.
     */
    public CandidateFilter8(String str, String str2, int i) {
        this.mode = i;
        this.label = str;
        this.prefix = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        String str = this.label;
        String str2 = this.prefix;
        switch (i) {
            case 0: {
                T9PrefixCandidate t9PrefixCandidate = (T9PrefixCandidate) obj;
                Checks.ParamCheck.checkNotNullParameter(t9PrefixCandidate, "candidate");
                String text;
                // Keeps candidates of this label that extend the prefix by at least one code point
                if (!Checks.ParamCheck.areEqual(t9PrefixCandidate.label, str)
                        || Checks.ParamCheck.areEqual(t9PrefixCandidate.fullLabel, str)
                        || !StringsKt.startsWith(text = t9PrefixCandidate.text, str2, false)
                        || text.codePointCount(0, text.length()) <= str2.codePointCount(0, str2.length())) {
                    return false;
                }
                return true;
            }
            default: {
                T9PrefixCandidate t9PrefixCandidate2 = (T9PrefixCandidate) obj;
                Checks.ParamCheck.checkNotNullParameter(t9PrefixCandidate2, "entry");
                String str3 = t9PrefixCandidate2.fullLabel;
                // The key is normalized from the whole fullLabel, apostrophes included, before
                // that string is cut down for the label check.
                String normalizeKey = PinyinLexicon.normalizeKey(str3);
                // A null label skips the syllable check, so only the prefix test below applies.
                boolean z = str != null;
                if (z) {
                    Checks.ParamCheck.checkNotNullParameter(str3, "<this>");
                    Checks.ParamCheck.checkNotNullParameter(str3, "missingDelimiterValue");
                    // With fullLabel "xi'an" the part before the apostrophe is "xi"; a fullLabel
                    // with no apostrophe is compared whole.
                    int y = StringsKt.indexOf(str3, '\'', 0, false);
                    if (y != -1) {
                        str3 = str3.substring(0, y);
                        Checks.ParamCheck.checkNotNullExpressionValue(str3, "substring(...)");
                    }
                    if (!str3.equals(str)) {
                        return false;
                    }
                }
                // The key must be strictly longer than the prefix: key "xian" with prefix "xi"
                // passes, but a key equal to "xi" fails.
                return Boolean.valueOf(normalizeKey.length() > str2.length() && StringsKt.startsWith(normalizeKey, str2, false));
            }
        }
    }
}
