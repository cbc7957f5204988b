/*
 * Value record of a request from a source package with a generation number and a createdAt value;
 * PendingRequestHolder compares package and generation to decide when a pending request is stale.
 */
package app.pinyin;

public final class SourceRequest {
    public final long createdAt;
    public final long generation;
    public final String sourcePackage;

    public SourceRequest(String str, long j, long j2) {
        // sourcePackage must be non-null, and checkNotNullParameter throws otherwise, which lets
        // hashCode call sourcePackage.hashCode() directly.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "sourcePackage");
        this.sourcePackage = str;
        this.generation = j;
        this.createdAt = j2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SourceRequest)) {
            return false;
        }
        SourceRequest other = (SourceRequest) obj;
        // All three fields must match, so two requests that differ only in createdAt are distinct.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sourcePackage, other.sourcePackage) || this.generation != other.generation || this.createdAt != other.createdAt) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.createdAt) + q.a_2.d(this.generation, this.sourcePackage.hashCode() * 31, 31);
    }

    public String toString() {
        return "Request(sourcePackage=" + this.sourcePackage + ", generation=" + this.generation + ", createdAt=" + this.createdAt + ')';
    }
}
