// Stands for kotlin.text.StringsKt (kotlin-stdlib).
package text;

import java.util.*;

public final class PrefixTest {
    public static boolean matchesPrefix(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
