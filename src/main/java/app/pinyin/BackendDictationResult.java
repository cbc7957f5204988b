/*
 * Immutable value carrying dictated text, a flag saying whether it was optimized, and a source
 * character count. Equality, hashing and the readable form are all built over these three fields.
 */
package app.pinyin;

import app.common.TextFormat;
import app.runtime.ParamCheck;
import app.util.HashUtils;

public final class BackendDictationResult {
    public final String text;
    public final boolean optimized;
    public final int sourceTextChars;

    /**
     * Only text is null-checked. sourceTextChars is stored as given, with no range check, and it
     * comes first in the parameter list although it is the last field.
     */
    public BackendDictationResult(int sourceTextChars, String text, boolean optimized) {
        ParamCheck.checkNotNullParameter(text, "text");
        this.text = text;
        this.optimized = optimized;
        this.sourceTextChars = sourceTextChars;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackendDictationResult)) {
            return false;
        }
        BackendDictationResult backendDictationResult = (BackendDictationResult) other;
        if (!ParamCheck.areEqual(this.text, backendDictationResult.text)) {
            return false;
        }
        if (this.optimized != backendDictationResult.optimized) {
            return false;
        }
        return this.sourceTextChars == backendDictationResult.sourceTextChars;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order that equals checks them: text, then optimized, then
        // sourceTextChars.
        int optimizedHash = HashUtils.hashWithBoolean(this.text.hashCode() * 31, 31, this.optimized);
        return Integer.hashCode(this.sourceTextChars) + optimizedHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BackendDictationResult(text=");
        sb.append(this.text);
        sb.append(", optimized=");
        sb.append(this.optimized);
        sb.append(", sourceTextChars=");
        return TextFormat.appendValueAndClose(sb, this.sourceTextChars, ')');
    }
}
