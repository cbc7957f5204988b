/*
 * Exposes ExactDigitChunkPath.text as a Kotlin property reference through the shared TEXT
 * instance.
 */
package app.pinyin;

public final class TextPropertyReference extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final TextPropertyReference TEXT = new TextPropertyReference(ExactDigitChunkPath.class, "text", "getText()Ljava/lang/String;", 0);

    @Override
    public final Object get(Object receiver) {
        // Any receiver other than an ExactDigitChunkPath fails with ClassCastException.
        return ((ExactDigitChunkPath) receiver).text;
    }

    public TextPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
