// Stands for kotlin.text.StringsKt isEmpty/isNotBlank (kotlin-stdlib), which are inline-only and have no Java-accessible member; callers name the other StringsKt members.
package text;

public final class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !kotlin.text.StringsKt.isBlank(text);
    }
}
