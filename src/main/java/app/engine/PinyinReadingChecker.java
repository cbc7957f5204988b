/*
 * Checks a pinyin reading against the set of readings stored for a text in the supplied map. The
 * pinyin is first trimmed of whitespace and outer apostrophes and lowercased with Locale.ROOT, so
 * " 'Zhong' " is looked up as zhong. Blank input is never valid.
 */
package app.engine;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class PinyinReadingChecker {
    public static boolean isValidReading(String text, String pinyin, Map readings) {
        Intrinsics.checkNotNullParameter(readings, "readings");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        String lowerCase = StringsKt.trim(pinyin).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String normalized = StringsKt.trim(lowerCase, '\'');
        if (StringsKt.isBlank(normalized)) {
            normalized = null;
        }
        if (normalized != null) {
            Set set = (Set) readings.get(text);
            if (set == null) {
                // A text that has no entry in the map falls back to O1.C_2.d instead of failing.
                set = O1.C_2.d;
            }
            if (set.contains(normalized)) {
                return true;
            }
        }
        return false;
    }
}
