package app.pinyin;

/**
 * Function on one value, selected by kind: 14 formats a byte as two lower-case hex digits.
 */
public final class IntMapper implements Y1.l_2 {
    public final int kind;

    public IntMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object e(Object value) {
        return String.format("%02x", value);
    }
}
