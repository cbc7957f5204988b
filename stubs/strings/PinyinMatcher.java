// Stands for kotlin.text.StringsKt (kotlin-stdlib).
package strings;

import java.util.*;

public final class PinyinMatcher {
    public static boolean matches(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
