package app.engine;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class PinyinReadingChecker {
    /**
     * Returns true only if the normalized pinyin is in the set stored for text. Text with no entry
     * never matches.
     */
    public static boolean isValidReading(String text, String pinyin, Map readings) {
        Z1.h_2.e(readings, "readings");
        Z1.h_2.e(text, "text");
        Z1.h_2.e(pinyin, "pinyin");
        // Locale.ROOT keeps lowercasing the same on every device locale, for example avoiding
        // Turkish dotless i.
        String lowerCase = f2.f_2.U(pinyin).toString().toLowerCase(Locale.ROOT);
        Z1.h_2.d(lowerCase, "toLowerCase(...)");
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
