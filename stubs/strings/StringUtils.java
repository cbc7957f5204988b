// Stands for kotlin.text.StringsKt (kotlin-stdlib).
package strings;

import java.util.*;

public final class StringUtils {
    public static String take(int count, String text) {
        return kotlin.text.StringsKt.take(text, count);
    }

    public static String stripChar(String text, char c) {
        return kotlin.text.StringsKt.trim(text, new char[]{c});
    }

    public static String drop(int count, String text) {
        return kotlin.text.StringsKt.drop(text, count);
    }

    public static Character firstCharOrNull(CharSequence text) {
        return kotlin.text.StringsKt.firstOrNull(text);
    }

    public static int indexOf(CharSequence text, char c, int startIndex, int defaults) {
        return kotlin.text.StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : startIndex, false);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static List split(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
