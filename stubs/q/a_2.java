// Stands for R8's outlined helpers of Kotlin data classes (R8 name q.a_2): hashCode steps (acc + hash(x)) * m, toString tails, lowercase.
package q;

import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    private a_2() {}

    public static int a(int value, int acc, int multiplier) { return (acc + Integer.hashCode(value)) * multiplier; }

    public static int b(int acc, int multiplier, String value) { return (acc + value.hashCode()) * multiplier; }

    public static int d(long value, int acc, int multiplier) { return (acc + Long.hashCode(value)) * multiplier; }

    public static int f(List value, int acc, int multiplier) { return (acc + value.hashCode()) * multiplier; }

    public static int g(Object value, int acc, int multiplier) { return (acc + value.hashCode()) * multiplier; }

    public static int g(int acc, Object value, int multiplier) { return (acc + value.hashCode()) * multiplier; }

    public static String j(String first, String second) { return first + second; }

    public static String l(StringBuilder builder, String value, char end) { return builder.append(value).append(end).toString(); }

    public static String m(Locale locale, String localeName, String text, Locale lowerLocale, String expression) {
        Intrinsics.checkNotNullExpressionValue(locale, localeName);
        String lower = text.toLowerCase(lowerLocale);
        Intrinsics.checkNotNullExpressionValue(lower, expression);
        return lower;
    }
}
