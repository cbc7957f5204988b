// Stands for kotlin.text.StringsKt (kotlin-stdlib).
package strings;

import java.util.*;

public final class PrefixTest {
    public static String replace(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
