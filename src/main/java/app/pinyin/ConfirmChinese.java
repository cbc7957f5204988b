/*
 * Stateless singleton TextSource whose text is always empty; all instances compare equal and share
 * one constant hash code, so it acts as a value-like marker.
 */
package app.pinyin;

public final class ConfirmChinese implements TextSource {

    public static final ConfirmChinese INSTANCE = new ConfirmChinese();

    @Override // app.pinyin.TextSource
    public final String text() {
        return "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmChinese)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -378377739;
    }

    @Override
    public final String toString() {
        return "ConfirmChinese";
    }
}
