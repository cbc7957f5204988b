/*
 * Immutable span from start to end with a long score, compared and hashed over all three fields.
 */
package app.pinyin;

import hashing.HashUtils;

public final class Match {
    public final int start;
    public final int end;
    public final long score;

    /**
     * Arguments arrive as score, start, end, which differs from the field order, so callers must
     * pass the long score first.
     */
    public Match(long score, int start, int end) {
        this.start = start;
        this.end = end;
        this.score = score;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Match)) {
            return false;
        }
        Match match = (Match) other;
        if (this.start != match.start) {
            return false;
        }
        if (this.end != match.end) {
            return false;
        }
        return this.score == match.score;
    }

    @Override
    public int hashCode() {
        // start is scaled by 31, end is folded in, and then score's hash is added.
        int hash = Integer.hashCode(this.start) * 31;
        int endHash = HashUtils.combine(this.end, hash, 31);
        return Long.hashCode(this.score) + endHash;
    }

    @Override
    public String toString() {
        return "Match(start=" + this.start + ", end=" + this.end + ", score=" + this.score + ")";
    }
}
