// Stands for kotlin.text.StringsKt / Charsets and a Function2 comparison (kotlin-stdlib), under the names app.pinyin uses.
package app.pinyin;

import java.nio.charset.Charset;
import java.util.*;

public final class StringOps {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static final class StringUtils {
        public static boolean containsChar(CharSequence text, char c) {
            return kotlin.text.StringsKt.contains(text, c, false);
        }

        public static int indexOf(CharSequence text, char c, int startIndex, int defaults) {
            return kotlin.text.StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : startIndex, false);
        }

        public static boolean isBlank(CharSequence text) {
            return kotlin.text.StringsKt.isBlank(text);
        }

        public static boolean isNotBlank(CharSequence text) {
            return !kotlin.text.StringsKt.isBlank(text);
        }

        public static char lastChar(CharSequence text) {
            return kotlin.text.StringsKt.last(text);
        }

        public static List split(CharSequence text, char[] delimiters) {
            return kotlin.text.StringsKt.split(text, delimiters, false, 0);
        }

        public static String take(int count, String text) {
            return kotlin.text.StringsKt.take(text, count);
        }

        public static CharSequence trim(CharSequence text) {
            return kotlin.text.StringsKt.trim(text);
        }

        public static String trimChar(String text, char c) {
            return kotlin.text.StringsKt.trim(text, new char[]{c});
        }
    }

    public static final class PrefixTest {
        public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
            return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
        }
    }

    public static final class TextMatching {
        public static boolean matches(CharSequence query, CharSequence text, boolean ignoreCase) {
            return kotlin.text.StringsKt.contains(text, query, ignoreCase);
        }
    }

    public static final class NumberParsing {
        public static Integer toIntOrNull(String text) {
            return kotlin.text.StringsKt.toIntOrNull(text);
        }
    }

    public static final class TextCharsets {
        public static final Charset textCharset = kotlin.text.Charsets.UTF_8;
        public static final Charset headerCharset = kotlin.text.Charsets.UTF_8;
    }

    public interface Comparison extends Y1.p_2 {
        @Override
        default Object invoke(Object first, Object second) {
            return compare(first, second);
        }

        default Object compare(Object first, Object second) {
            return c(first, second);
        }

        @Override
        default Object c(Object first, Object second) {
            return invoke(first, second);
        }
    }
}
