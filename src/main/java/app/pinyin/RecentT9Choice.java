/*
 * Immutable record of a candidate picked during T9 input, with the learning snapshot taken at the
 * time and when it was picked. equals and hashCode cover all three fields, so two picks of the
 * same candidate at different times are different values. toString labels the record
 * RecentT9CandidateChoice, and that label is what appears wherever the record is printed.
 */
package app.pinyin;

public final class RecentT9Choice {
    public final CandidateLearningSnapshot snapshot;
    public final String candidate;
    public final long selectedAtMs;

    public RecentT9Choice(CandidateLearningSnapshot snapshot, String candidate, long selectedAtMs) {
        // Only candidate is checked for null; snapshot may be null and is printed as "null" by
        // toString.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(candidate, "candidate");
        this.snapshot = snapshot;
        this.candidate = candidate;
        this.selectedAtMs = selectedAtMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentT9Choice)) {
            return false;
        }
        RecentT9Choice recentT9Choice = (RecentT9Choice) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.snapshot, recentT9Choice.snapshot)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.candidate, recentT9Choice.candidate)) {
            return false;
        }
        return this.selectedAtMs == recentT9Choice.selectedAtMs;
    }

    public final int hashCode() {
        // snapshot may be null here, since the constructor checks only candidate.
        return Long.hashCode(this.selectedAtMs) + q.a_2.b((this.snapshot == null ? 0 : this.snapshot.hashCode()) * 31, 31, this.candidate);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RecentT9CandidateChoice(snapshot=");
        sb.append(this.snapshot);
        sb.append(", candidate=");
        sb.append(this.candidate);
        sb.append(", selectedAtMs=");
        sb.append(this.selectedAtMs);
        sb.append(')');
        return sb.toString();
    }
}
