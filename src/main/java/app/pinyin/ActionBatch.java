/*
 * Holds a list of actions tagged with a cancellation generation, compared by value: equals checks
 * the generation with != and the lists with Intrinsics.areEqual, which also treats two null lists
 * as equal.
 */
package app.pinyin;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ActionBatch {
    public final List actions;
    public final long cancellationGeneration;

    public ActionBatch(long j, List list) {
        this.cancellationGeneration = j;
        this.actions = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionBatch)) {
            return false;
        }
        ActionBatch other = (ActionBatch) obj;
        if (this.cancellationGeneration != other.cancellationGeneration || !Intrinsics.areEqual(this.actions, other.actions)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: generation 1 with an empty list gives 1 + 1 * 31 = 32, since Long.hashCode(1)
        // is 1 and an empty List hashes to 1.
        return this.actions.hashCode() + (Long.hashCode(this.cancellationGeneration) * 31);
    }

    public String toString() {
        return "Batch(cancellationGeneration=" + this.cancellationGeneration + ", actions=" + this.actions + ')';
    }
}
