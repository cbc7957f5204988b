/*
 * Immutable snapshot of one candidate publication: the key and version it belongs to, the input it
 * was built from, whether it is final, the candidate items and an optional english snapshot.
 * equals compares all six fields and hashCode folds in the same six, so equal publications hash
 * alike.
 */
package app.pinyin;

import checks.ParamCheck;
import hashing.HashUtils;

import java.util.List;

public final class Publication2 {
    public final CandidateSnapshot english;
    public final boolean isFinal;

    /**
     * Raw list of candidate items; it is not null-checked here, and equals compares it with
     * ParamCheck.areEqual rather than element by element in this class.
     */
    public final List items;
    public final long keyId;
    public final String input;
    public final long version;

    public Publication2(long keyId, long version, String input, boolean isFinal, List items, CandidateSnapshot english) {
        ParamCheck.checkNotNullParameter(input, "input");
        this.keyId = keyId;
        this.version = version;
        this.input = input;
        this.isFinal = isFinal;
        this.items = items;
        this.english = english;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Publication2)) {
            return false;
        }
        Publication2 that = (Publication2) other;
        return this.keyId == that.keyId && this.version == that.version && ParamCheck.areEqual((Object) this.input, (Object) that.input) && this.isFinal == that.isFinal && ParamCheck.areEqual((Object) this.items, (Object) that.items) && ParamCheck.areEqual((Object) this.english, (Object) that.english);
    }

    public int hashCode() {
        int a = HashUtils.mixBoolean(HashUtils.mixString(HashUtils.mixLong(this.version, Long.hashCode(this.keyId) * 31, 31), 31, this.input), 31, this.isFinal);
        // english may be null; in that case it adds 0 to the hash instead of calling hashCode on
        // it.
        CandidateSnapshot snapshot = this.english;
        return HashUtils.mixList(this.items, a, 31) + (snapshot == null ? 0 : snapshot.hashCode());
    }

    public String toString() {
        return "Publication(keyId=" + this.keyId + ", version=" + this.version + ", input=" + this.input + ", final=" + this.isFinal + ", items=" + this.items + ", english=" + this.english + ")";
    }
}
