/*
 * Value record of a label, a compact pinyin and a text, compared field by field in that order with
 * null-tolerant equality.
 */
package app.pinyin;

public final class RequestedCandidate {
    public final String label;
    public final String compactPinyin;
    public final String text;

    public RequestedCandidate(String label, String compactPinyin, String text) {
        this.label = label;
        this.compactPinyin = compactPinyin;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestedCandidate)) {
            return false;
        }
        RequestedCandidate other = (RequestedCandidate) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, other.label)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.compactPinyin, other.compactPinyin)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text);
    }

    @Override
    public final int hashCode() {
        // All three fields are dereferenced here, so they must be non-null when hashed. The fields
        // are folded in equals order with multiplier 31, so equal records hash alike.
        return (((this.label.hashCode() * 31) + this.compactPinyin.hashCode()) * 31) + this.text.hashCode();
    }

    @Override
    public final String toString() {
        return "RequestedCandidate(label=" + this.label + ", compactPinyin=" + this.compactPinyin + ", text=" + this.text + ")";
    }
}
