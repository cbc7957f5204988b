// Stands for kotlin.io.TextStreamsKt.readText (R8 name K0.r4).
package K0;

public final class r4 {
    private r4() {}

    public static String b(java.io.Reader reader) { return kotlin.io.TextStreamsKt.readText(reader); }
}
