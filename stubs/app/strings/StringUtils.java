// Stands for kotlin.text.StringsKt (kotlin-stdlib).
package app.strings;

import java.util.*;

public final class StringUtils {
    public static CharSequence slice(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static List split(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean startsWithChar(CharSequence text, char c) {
        return kotlin.text.StringsKt.startsWith(text, c, false);
    }
}
