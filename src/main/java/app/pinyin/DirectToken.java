/*
 * Immutable TextSource holding one non-null string, which text() returns as is. Equality and hash
 * depend on that string alone, so two tokens with the same text behave as the same key in maps and
 * sets.
 */
package app.pinyin;

public final class DirectToken implements TextSource {
    public final String text;

    public DirectToken(String text) {
        Checks.ParamCheck.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public final String text() {
        return this.text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DirectToken)) {
            return false;
        }
        return Checks.ParamCheck.areEqual(this.text, ((DirectToken) obj).text);
    }

    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String toString() {
        return Hashing.HashUtils.closeWith(new StringBuilder("DirectToken(text="), this.text, ')');
    }
}
