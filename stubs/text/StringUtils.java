// Stands for kotlin.text.StringsKt (kotlin-stdlib).
package text;

import java.util.*;

public final class StringUtils {
    public static boolean contains(CharSequence text, char c) {
        return kotlin.text.StringsKt.contains(text, c, false);
    }

    public static String take(int count, String text) {
        return kotlin.text.StringsKt.take(text, count);
    }

    public static int lastIndex(CharSequence text) {
        return kotlin.text.StringsKt.getLastIndex(text);
    }

    public static String prefix(int count, String text) {
        return kotlin.text.StringsKt.take(text, count);
    }

    public static String drop(int count, String text) {
        return kotlin.text.StringsKt.drop(text, count);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !kotlin.text.StringsKt.isBlank(text);
    }

    public static char lastChar(CharSequence text) {
        return kotlin.text.StringsKt.last(text);
    }

    public static CharSequence removeRange(CharSequence text, int start, int end) {
        return kotlin.text.StringsKt.removeRange(text, start, end);
    }

    public static CharSequence replaceRange(int start, int end, CharSequence text, CharSequence replacement) {
        return kotlin.text.StringsKt.replaceRange(text, start, end, replacement);
    }

    public static String resolveName(String text, char delimiter, String missing) {
        return kotlin.text.StringsKt.substringAfterLast(text, delimiter, missing);
    }

    public static List split(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static String trimChar(String text, char c) {
        return kotlin.text.StringsKt.trim(text, new char[]{c});
    }

    public static ArrayList triples(CharSequence text) {
        return (ArrayList) kotlin.text.StringsKt.windowed(text, 3, 1, false);
    }
}
