/*
 * Kotlin property reference that reads the boolean authoritativeIncompleteTerminalWord field of an
 * ExactDigitChunkPath through the shared INSTANCE; get casts without checking, so any other
 * argument type throws ClassCastException.
 */
package app.pinyin;

public final class AuthoritativeWordProperty extends kotlin.jvm.internal.PropertyReference1Impl {

    public static final AuthoritativeWordProperty INSTANCE = new AuthoritativeWordProperty(ExactDigitChunkPath.class, "authoritativeIncompleteTerminalWord", "getAuthoritativeIncompleteTerminalWord()Z", 0);

    @Override
    public final Object get(Object obj) {
        return ((ExactDigitChunkPath) obj).authoritativeIncompleteTerminalWord;
    }

    public AuthoritativeWordProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
