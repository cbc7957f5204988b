// Stands for kotlin.text.Charsets (R8 name f2.a_2; a and b both seen as UTF_8).
package f2;

import java.nio.charset.Charset;

public final class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;
    public static final Charset b = kotlin.text.Charsets.UTF_8;

    private a_2() {}
}
