/*
 * Wraps one string as a TextSource value, with equality and hashing based on that string alone.
 */
package app.pinyin;

import app.checks.ParamCheck;
import app.support.HashUtils;

public final class ChineseLetter implements TextSource {
    public final String text;

    public ChineseLetter(String text) { this.text = text; }

    @Override
    public final String text() {
        return this.text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof ChineseLetter)) { return false; }
        ChineseLetter that = (ChineseLetter) o;
        if (!ParamCheck.areEqual(this.text, that.text)) { return false; }
        return true;
    }

    @Override
    public final int hashCode() { return this.text.hashCode(); }

    @Override
    public final String toString() {
        return HashUtils.appendAndClose(new StringBuilder("ChineseLetter(text="), this.text, ')');
    }
}
