// Stands for kotlin.text.StringsKt, CharSequence part (R8 name f2.f_2).
package f2;

import java.util.List;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {}

    public static boolean o(CharSequence text, char c) { return StringsKt.contains(text, c, false); }

    public static boolean p(CharSequence text, CharSequence other) { return StringsKt.contains(text, other, false); }

    public static String q(int n, String text) { return StringsKt.drop(text, n); }

    public static String r(int n, String text) { return StringsKt.dropLast(text, n); }

    public static char t(CharSequence text) { return StringsKt.first(text); }

    public static Character u(CharSequence text) { return StringsKt.firstOrNull(text); }

    public static c2.f_2 v(CharSequence text) {
        IntRange indices = StringsKt.getIndices(text);
        return new c2.f_2(indices.getFirst(), indices.getLast(), 1);
    }

    /** indexOf$default: mask bit 1 = startIndex, bit 2 = ignoreCase left at default. */
    public static int z(CharSequence text, String string, int startIndex, int mask) {
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static boolean B(CharSequence text) { return StringsKt.isBlank(text); }

    public static CharSequence H(CharSequence text, int startIndex, int endIndex) { return StringsKt.removeRange(text, startIndex, endIndex); }

    public static CharSequence J(int startIndex, int endIndex, CharSequence text, CharSequence replacement) {
        return StringsKt.replaceRange(text, startIndex, endIndex, replacement);
    }

    public static List L(CharSequence text, char[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }

    public static List M(CharSequence text, String[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }

    public static boolean N(CharSequence text, char c) { return StringsKt.startsWith(text, c, false); }

    public static String S(int n, String text) { return StringsKt.take(text, n); }

    public static CharSequence U(CharSequence text) { return StringsKt.trim(text); }

    public static String W(String text, char c) { return StringsKt.trim(text, new char[] {c}); }
}
