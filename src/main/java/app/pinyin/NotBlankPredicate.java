/*
 * Shared one-argument function that maps a String to Boolean true when it holds any non-whitespace
 * character, and to false for empty or all-whitespace text.
 */
package app.pinyin;

import kotlin.text.StringsKt;

public final class NotBlankPredicate extends Checks.FunctionReference implements functions.Transformer {
    public static final NotBlankPredicate INSTANCE = new NotBlankPredicate(1, StringsKt.class, "isNotBlank", "isNotBlank(Ljava/lang/CharSequence;)Z", 1);

    public NotBlankPredicate(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        // Input that is not a String throws ClassCastException.
        String text = (String) obj;
        return Boolean.valueOf(!StringsKt.isBlank(text));
    }
}
