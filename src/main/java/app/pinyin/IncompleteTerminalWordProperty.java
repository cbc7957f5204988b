/*
 * Singleton property reference that reads the boolean authoritativeIncompleteTerminalWord field of
 * an ExactDigitChunkPath, for use where a property getter object is expected.
 */
package app.pinyin;

public final class IncompleteTerminalWordProperty extends Checks.PropertyReference {

    public static final IncompleteTerminalWordProperty INSTANCE = new IncompleteTerminalWordProperty(ExactDigitChunkPath.class, "authoritativeIncompleteTerminalWord", "getAuthoritativeIncompleteTerminalWord()Z", 0);

    @Override
    public final Object get(Object obj) {
        return ((ExactDigitChunkPath) obj).authoritativeIncompleteTerminalWord;
    }

    public IncompleteTerminalWordProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
