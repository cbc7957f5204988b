package app.pinyin;

public final class AuthoritativeWordProperty extends Z1.k {

    public static final AuthoritativeWordProperty INSTANCE = new AuthoritativeWordProperty(ExactDigitChunkPath.class, "authoritativeIncompleteTerminalWord", "getAuthoritativeIncompleteTerminalWord()Z", 0);

    @Override
    public final Object h(Object obj) {
        return ((ExactDigitChunkPath) obj).authoritativeIncompleteTerminalWord;
    }

    public AuthoritativeWordProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
