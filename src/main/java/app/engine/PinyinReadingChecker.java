package app.engine;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class PinyinReadingChecker {
    /**
     * Returns true only if the normalized pinyin is in the set stored for text. Text with no entry
     * never matches.
     */
    public static boolean isValidReading(String text, String pinyin, Map readings) {
        Intrinsics.checkNotNullParameter(readings, "readings");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        // Locale.ROOT keeps lowercasing the same on every device locale, for example avoiding
        // Turkish dotless i.
        String lowerCase = f2.f_2.U(pinyin).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String normalized = f2.f_2.W(lowerCase, '\'');
        if (f2.f_2.B(normalized)) {
            normalized = null;
        }
        if (normalized != null) {
            Set set = (Set) readings.get(text);
            if (set == null) {
                set = O1.C_2.d;
            }
            if (set.contains(normalized)) {
                return true;
            }
        }
        return false;
    }
}
