/*
 * An immutable value holding a word's text and an int commonLevel, with equality defined over both
 * fields.
 */
package app.pinyin;

import Checks.ParamCheck;
import textutil.Strings;

public final class Word3 {
    public final String text;
    public final int commonLevel;

    public Word3(int commonLevel, String text) {
        // text is rejected if null, and hashCode depends on that because it calls text.hashCode()
        // directly.
        ParamCheck.checkNotNull(text, "text");
        this.text = text;
        this.commonLevel = commonLevel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Word3)) {
            return false;
        }
        Word3 that = (Word3) other;
        return ParamCheck.areEqual(this.text, that.text) && this.commonLevel == that.commonLevel;
    }

    @Override
    public int hashCode() {
        // For example, text "a" (hash 97) at level 2 gives 97 * 31 + 2 = 3009.
        return Integer.hashCode(this.commonLevel) + (this.text.hashCode() * 31);
    }

    @Override
    public String toString() {
        return Strings.appendAndBuild(new StringBuilder("Word(text=").append(this.text).append(", commonLevel="), this.commonLevel, ')');
    }
}
