/*
 * Immutable value describing one candidate with its label, score, order and usage counts, compared
 * and hashed over all six fields. Entry.toCandidateRecord builds these with score set to
 * selectionCount minus dismissCount.
 */
package app.pinyin;

import checks.ParamCheck;
import hashing.HashUtils;
import text.TextFormat;

public final class CandidateRecord {
    public final String candidate;
    public final String pinyinLabel;
    public final int score;
    public final int order;
    public final int selectionCount;
    public final int dismissCount;

    public CandidateRecord(String candidate, String pinyinLabel, int score, int order, int selectionCount, int dismissCount) {
        // Only candidate is null-checked; pinyinLabel may be null, and hashCode relies on
        // candidate being non-null.
        ParamCheck.checkNotNullParameter(candidate, "candidate");
        this.candidate = candidate;
        this.pinyinLabel = pinyinLabel;
        this.score = score;
        this.order = order;
        this.selectionCount = selectionCount;
        this.dismissCount = dismissCount;
    }

    /**
     * Reads the raw counts rather than score: 3 selections and 2 dismissals give 1, so preferred;
     * 2 and 2 give 0, so not.
     */
    public final boolean isPreferred() {
        return selectionCount - dismissCount >= 1;
    }

    @Override public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CandidateRecord)) {
            return false;
        }
        CandidateRecord other = (CandidateRecord) object;
        String candidate = other.candidate;
        if (!ParamCheck.areEqual(this.candidate, candidate)) {
            return false;
        }
        if (!ParamCheck.areEqual(pinyinLabel, other.pinyinLabel)) {
            return false;
        }
        if (score != other.score) {
            return false;
        }
        if (order != other.order) {
            return false;
        }
        if (selectionCount != other.selectionCount) {
            return false;
        }
        return dismissCount == other.dismissCount;
    }

    @Override public final int hashCode() {
        // Folds in the same six fields that equals checks, so equal records produce equal hashes.
        int hash = candidate.hashCode() * 31;
        hash = HashUtils.combineString(hash, 31, pinyinLabel);
        hash = HashUtils.combine(score, hash, 31);
        hash = HashUtils.combine(order, hash, 31);
        hash = HashUtils.combine(selectionCount, hash, 31);
        hash = hash + Integer.hashCode(dismissCount);
        return hash;
    }

    @Override public final String toString() {
        StringBuilder builder = new StringBuilder("CandidateRecord(candidate=").append(candidate);
        builder.append(", pinyinLabel=").append(pinyinLabel);
        builder.append(", score=").append(score);
        builder.append(", order=").append(order);
        builder.append(", selectionCount=").append(selectionCount);
        builder.append(", dismissCount=");
        return TextFormat.finish(builder, dismissCount, ')');
    }
}
