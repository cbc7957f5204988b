/*
 * Value record of a version string, an updatedAt string and an active count, compared field by
 * field.
 */
package app.pinyin;

public final class SupplementalLexiconVersion {
    public final String version;
    public final int activeCount;
    public final String updatedAt;

    /**
     * Parameters come in the order version, updatedAt, activeCount, the same order that equals and
     * toString use.
     */
    public SupplementalLexiconVersion(String str, String str2, int i) {
        this.version = str;
        this.updatedAt = str2;
        this.activeCount = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SupplementalLexiconVersion)) {
            return false;
        }
        SupplementalLexiconVersion other = (SupplementalLexiconVersion) obj;
        // version and updatedAt go through Intrinsics.areEqual, which treats two nulls as equal,
        // while activeCount is compared with !=.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.version, other.version) || !kotlin.jvm.internal.Intrinsics.areEqual(this.updatedAt, other.updatedAt) || this.activeCount != other.activeCount) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hashCode calls version.hashCode() directly, so version must be non-null when hashing.
        return Integer.hashCode(this.activeCount) + q.a_2.b(this.version.hashCode() * 31, 31, this.updatedAt);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SupplementalLexiconVersion(version=");
        builder.append(this.version);
        builder.append(", updatedAt=");
        builder.append(this.updatedAt);
        builder.append(", activeCount=");
        return C1.c_2.m(builder, this.activeCount, ')');
    }
}
