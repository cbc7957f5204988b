/*
 * Immutable record of a span from start to end, the Word3 placed there and its score, with value
 * equality over all four fields.
 */
package app.pinyin;

public final class Plan {
    public final int start;
    public final int end;
    public final Word3 word;
    public final double score;

    public Plan(int start, int end, Word3 word, double score) {
        this.start = start;
        this.end = end;
        this.word = word;
        this.score = score;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Plan)) return false;

        Plan otherPlan = (Plan) other;
        if (this.start != otherPlan.start) return false;
        if (this.end != otherPlan.end) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.word, otherPlan.word)) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which is
        // consistent with the Double.hashCode used below.
        return Double.compare(this.score, otherPlan.score) == 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.start) * 31;
        hashCode = q.a_2.a(this.end, hashCode, 31);
        // Word3 contributes its own hashCode, so Plan equality also depends on how Word3 defines
        // equals.
        hashCode = (hashCode + this.word.hashCode()) * 31;
        return hashCode + Double.hashCode(this.score);
    }

    @Override
    public final String toString() {
        return "Plan(start=" + this.start + ", end=" + this.end + ", word=" + this.word + ", score=" + this.score + ")";
    }
}
