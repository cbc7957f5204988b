/*
 * Value wrapper around a list of candidates. Its equals, hashCode and toString all delegate to
 * that list, so two results with equal lists are equal.
 */
package app.pinyin;

import java.util.List;

public final class LettersResult {
    public final List candidates;

    public LettersResult(List list) {
        this.candidates = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LettersResult)) {
            return false;
        }
        LettersResult lettersResult = (LettersResult) obj;
        return Checks.ParamCheck.areEqual(this.candidates, lettersResult.candidates);
    }

    @Override
    public final int hashCode() {
        // Calls the list's own hashCode, so candidates must be non-null here.
        return this.candidates.hashCode();
    }

    @Override
    public final String toString() {
        return "LettersResult(candidates=" + this.candidates + ")";
    }
}
