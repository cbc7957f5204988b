// Stands for kotlin.text.StringsKt.replace (kotlin-stdlib).
package text;

import kotlin.text.StringsKt;

public final class StringEdits {
    private StringEdits() {}

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
