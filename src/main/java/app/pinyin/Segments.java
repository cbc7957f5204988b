/*
 * Candidate hook wrapping one AppliedPinyin; equality, hashing and the string form all delegate to
 * that value.
 */
package app.pinyin;

public final class Segments implements CandidateHook {
    public final AppliedPinyin applied;

    public Segments(AppliedPinyin applied) {
        this.applied = applied;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Segments)) return false;

        Segments other = (Segments) obj;
        // Two Segments are equal exactly when their applied values are equal by equals, or are
        // both null.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.applied, other.applied);
    }

    @Override
    public final int hashCode() {
        return this.applied.hashCode();
    }

    @Override
    public final String toString() {
        return "Segments(applied=" + this.applied + ")";
    }
}
