/*
 * Immutable record of two long ids, an int version, sequence and stage strings, a list of rows and
 * an identity string, with value equality and hashing over all of them.
 */
package app.pinyin;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Publication {
    public final long id;
    public final long keyId;
    public final int version;

    public final String sequence;
    public final String stage;
    public final ArrayList rows;

    public final String identity;

    /**
     * Sequence, stage and identity are checked non-null up front; rows is not checked, yet equals
     * and hashCode call methods on it, so it must also be non-null.
     */
    public Publication(long id, long keyId, int version, String sequence, String stage, ArrayList rows, String identity) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(identity, "identity");
        this.id = id;
        this.keyId = keyId;
        this.version = version;
        this.sequence = sequence;
        this.stage = stage;
        this.rows = rows;
        this.identity = identity;
    }

    /**
     * Identity short-circuits to true; otherwise every field must match, and rows uses list
     * equality, so the same elements in another order are unequal.
     */
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (other instanceof Publication) {
                Publication that = (Publication) other;
                if (this.id == that.id && this.keyId == that.keyId && this.version == that.version && Intrinsics.areEqual(this.sequence, that.sequence) && Intrinsics.areEqual(this.stage, that.stage) && this.rows.equals(that.rows) && Intrinsics.areEqual(this.identity, that.identity)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public java.lang.String toString() {
        return "Publication(id=" + this.id + ", keyId=" + this.keyId + ", version=" + this.version + ", sequence=" + this.sequence + ", stage=" + this.stage + ", rows=" + this.rows + ", identity=" + this.identity + ')';
    }

    public int hashCode() {
        int result = Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.keyId);
        // version is an int and is added as is, with no hash call.
        result = result * 31 + this.version;
        result = result * 31 + this.sequence.hashCode();
        result = result * 31 + this.stage.hashCode();
        result = result * 31 + this.rows.hashCode();
        result = result * 31 + this.identity.hashCode();
        return result;
    }
}
