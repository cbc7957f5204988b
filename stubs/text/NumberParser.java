// Stands for kotlin.text.StringsKt (kotlin-stdlib).
package text;

import java.util.*;

public final class NumberParser {
    public static Integer parseIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
