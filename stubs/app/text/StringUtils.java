// Stands for kotlin.text.StringsKt (kotlin-stdlib).
package app.text;

import java.util.*;

public final class StringUtils {
    public static String take(int count, String text) {
        return kotlin.text.StringsKt.take(text, count);
    }

    public static String takePrefix(int count, String text) {
        return kotlin.text.StringsKt.take(text, count);
    }

    public static Character firstCharOrNull(CharSequence text) {
        return kotlin.text.StringsKt.firstOrNull(text);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String removeChars(String text, char c) {
        return kotlin.text.StringsKt.replace(text, String.valueOf(c), "", false);
    }

    public static List split(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
