/*
 * Bundles one pinyin decoding outcome: a required preferred candidate list, a list of deferred
 * items, and the decode snapshot it came from. Equality and hashing use all three fields.
 */
package app.pinyin;

import lists.CandidateList;
import runtime.ParamCheck;

import java.util.ArrayList;

public final class PinyinResult {
    public final CandidateList preferred;
    public final ArrayList deferred;
    public final T9DecodeSnapshot snapshot;

    public PinyinResult(CandidateList preferred, ArrayList deferred, T9DecodeSnapshot snapshot) {
        ParamCheck.checkNotNullParameter(preferred, "preferred");
        this.preferred = preferred;
        this.deferred = deferred;
        this.snapshot = snapshot;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinyinResult)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.preferred, ((PinyinResult) obj).preferred) || !this.deferred.equals(((PinyinResult) obj).deferred) || !this.snapshot.equals(((PinyinResult) obj).snapshot)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the 31 multiplier in the order preferred, deferred, snapshot,
        // so equal results hash alike.
        return this.snapshot.hashCode() + ((this.deferred.hashCode() + (this.preferred.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Result(preferred=" + this.preferred + ", deferred=" + this.deferred + ", snapshot=" + this.snapshot + ")";
    }
}
