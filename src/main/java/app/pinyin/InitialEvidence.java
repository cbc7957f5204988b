/*
 * Immutable record of an initial string with a coherence, a weight and a completionLength,
 * compared by value.
 */
package app.pinyin;

public final class InitialEvidence {
    public final long coherence;
    public final int completionLength;
    public final String initial;
    public final int weight;

    /**
     * Parameters come in the order initial, weight, completionLength, coherence, which differs
     * from the field and toString order; new InitialEvidence("z", 3, 2, 7L) stores weight 3,
     * completionLength 2 and coherence 7.
     */
    public InitialEvidence(String str, int i, int i2, long j) {
        this.initial = str;
        this.coherence = j;
        this.weight = i;
        this.completionLength = i2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialEvidence)) {
            return false;
        }
        InitialEvidence other = (InitialEvidence) obj;
        // Equal only when all four fields match; initial goes through Intrinsics.areEqual, so two
        // null initials count as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.initial, other.initial) || this.coherence != other.coherence || this.weight != other.weight || this.completionLength != other.completionLength) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hashCode draws on the same four fields that equals compares.
        return Integer.hashCode(this.completionLength) + q.a_2.a(this.weight, q.a_2.d(this.coherence, this.initial.hashCode() * 31, 31), 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InitialEvidence(initial=");
        builder.append(this.initial);
        builder.append(", coherence=");
        builder.append(this.coherence);
        builder.append(", weight=");
        builder.append(this.weight);
        builder.append(", completionLength=");
        return C1.c_2.m(builder, this.completionLength, ')');
    }
}
