// Stands for kotlin.text.StringsKt, JVM String part (R8 name f2.n_2).
package f2;

import kotlin.text.StringsKt;

public final class n_2 {
    private n_2() {}

    public static boolean f(String text, String suffix) { return StringsKt.endsWith(text, suffix, false); }

    public static boolean h(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static String i(int n, CharSequence text) { return StringsKt.repeat(text, n); }

    public static String k(String text, String oldValue, String newValue) { return StringsKt.replace(text, oldValue, newValue, false); }

    public static boolean l(String text, String prefix, int startIndex, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, startIndex, ignoreCase); }

    public static boolean m(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }
}
