/*
 * Property reference for the text field of T9CandidateEvidence, exposed as the single shared TEXT
 * instance.
 */
package app.pinyin;

public final class TextProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final TextProperty TEXT;

    static {
        TEXT = new TextProperty(T9CandidateEvidence.class, "text", "getText()Ljava/lang/String;", 0);
    }

    /**
     * Reads the field directly; any argument that is not a T9CandidateEvidence makes the cast
     * throw.
     */
    @Override
    public final Object get(Object obj) {
        return ((T9CandidateEvidence) obj).text;
    }

    public TextProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
