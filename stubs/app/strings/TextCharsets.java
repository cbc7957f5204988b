// Stands for kotlin.text.Charsets (kotlin-stdlib).
package app.strings;

import java.nio.charset.Charset;

public final class TextCharsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
}
