/*
 * Value holder that pairs a real candidate list with a fallback list; equality, hashing and the
 * text form are all derived from both lists.
 */
package app.pinyin;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PathCandidateBuckets {

    public final List real;

    public final List fallback;

    public PathCandidateBuckets(List list, List list2) {
        this.real = list;
        this.fallback = list2;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathCandidateBuckets)) {
            return false;
        }
        PathCandidateBuckets pathCandidateBuckets = (PathCandidateBuckets) other;
        return Intrinsics.areEqual(this.real, pathCandidateBuckets.real) && Intrinsics.areEqual(this.fallback, pathCandidateBuckets.fallback);
    }

    /**
     * Both lists must be non-null here because they are dereferenced, whereas equals accepts nulls
     * through areEqual.
     */
    public final int hashCode() {
        return this.fallback.hashCode() + (this.real.hashCode() * 31);
    }

    public final String toString() {
        return "T9PathCandidateBuckets(real=" + this.real + ", fallback=" + this.fallback + ")";
    }
}
