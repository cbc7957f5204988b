/*
 * Immutable value holding a candidate's index, text, comment and an optional consumedEnd. Equality
 * checks all four fields, and the hash mixes the same fields, so equal candidates hash alike.
 */
package app.pinyin;

import app.checks.ParamCheck;
import app.support.HashUtils;

public final class RimeSessionCandidate {
    public final int index;
    public final String text;
    public final String comment;
    /**
     * May be null, which equals only another null, and adds 0 to the hash.
     */
    public final Integer consumedEnd;

    public RimeSessionCandidate(int index, String text,
                                String comment, Integer consumedEnd) {
        this.index = index;
        this.text = text;
        this.comment = comment;
        this.consumedEnd = consumedEnd;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RimeSessionCandidate)) {
            return false;
        }
        RimeSessionCandidate that = (RimeSessionCandidate) o;
        if (this.index != that.index) {
            return false;
        }
        if (!ParamCheck.areEqual(this.text, that.text)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.comment, that.comment)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.consumedEnd, that.consumedEnd)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from index times 31, then folds in text and then comment through mixHash, passing
        // 31 each time.
        int result = HashUtils.mixHash(HashUtils.mixHash(Integer.hashCode(index) * 31, 31, text), 31, comment);
        Integer consumedEnd = this.consumedEnd;
        return result + (consumedEnd == null ? 0 : consumedEnd.hashCode());
    }

    @Override
    public final String toString() {
        return "RimeSessionCandidate(index=" + index + ", text=" + text + ", comment=" + comment
                + ", consumedEnd=" + consumedEnd + ")";
    }
}
