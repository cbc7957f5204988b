// Stands for kotlin.text.StringsKt (kotlin-stdlib).
package app.text;

import java.util.*;

public final class PinyinMatcher {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
