// Stands for kotlin.text.CharsKt.isWhitespace (kotlin-stdlib), under the name InputOption uses.
package app.engine;

public final class PinyinCharChecker {
    private PinyinCharChecker() {
    }

    public static boolean isIgnorable(char ch) {
        return kotlin.text.CharsKt.isWhitespace(ch);
    }
}
