/*
 * Immutable record of a candidate string with three scores, pinyinDistance, rimeOrder and beam,
 * compared and printed by value.
 */
package app.pinyin;

public final class CorroboratedPath {
    public final String candidate;
    public final int pinyinDistance;
    public final int rimeOrder;
    public final long beam;

    public CorroboratedPath(String candidate, int pinyinDistance, int rimeOrder, long j) {
        this.candidate = candidate;
        this.pinyinDistance = pinyinDistance;
        this.rimeOrder = rimeOrder;
        this.beam = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CorroboratedPath)) {
            return false;
        }
        CorroboratedPath other = (CorroboratedPath) obj;
        // Two paths are equal only when all four fields match; candidate goes through
        // Intrinsics.areEqual, so two null candidates count as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.candidate, other.candidate) || this.pinyinDistance != other.pinyinDistance || this.rimeOrder != other.rimeOrder || this.beam != other.beam) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hashCode draws on exactly the four fields that equals compares.
        return Long.hashCode(this.beam) + q.a_2.a(this.rimeOrder, q.a_2.a(this.pinyinDistance, this.candidate.hashCode() * 31, 31), 31);
    }

    public String toString() {
        // toString lists every field in declaration order, for example
        // CorroboratedPath(candidate=ab, pinyinDistance=0, rimeOrder=1, beam=5).
        StringBuilder builder = new StringBuilder("CorroboratedPath(candidate=");
        builder.append(this.candidate);
        builder.append(", pinyinDistance=");
        builder.append(this.pinyinDistance);
        builder.append(", rimeOrder=");
        builder.append(this.rimeOrder);
        builder.append(", beam=");
        builder.append(this.beam);
        builder.append(')');
        return builder.toString();
    }
}
