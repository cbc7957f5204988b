/*
 * Value record for one candidate option holding text, code, a consumedEnd position and a comment,
 * compared and printed by value.
 */
package app.pinyin;

public final class WubiCandidateOption {
    public final int consumedEnd;
    public final String text;
    public final String comment;
    public final String code;

    /**
     * Parameters come in the order consumedEnd, text, code, comment, while fields, equals and
     * toString use text, code, consumedEnd, comment; text and comment are checked non-null but
     * code is not.
     */
    public WubiCandidateOption(int consumedEnd, String text, String code, String comment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comment, "comment");
        this.text = text;
        this.code = code;
        this.consumedEnd = consumedEnd;
        this.comment = comment;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WubiCandidateOption)) {
            return false;
        }
        WubiCandidateOption other = (WubiCandidateOption) obj;
        // code goes through Intrinsics.areEqual, so a null code equals another null code.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text) || !kotlin.jvm.internal.Intrinsics.areEqual(this.code, other.code) || this.consumedEnd != other.consumedEnd || !kotlin.jvm.internal.Intrinsics.areEqual(this.comment, other.comment)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hashCode combines text, code, consumedEnd and comment in that order; text and comment
        // are read directly, which the constructor's non-null checks allow.
        int a = q.a_2.a(this.consumedEnd, q.a_2.b(this.text.hashCode() * 31, 31, this.code), 31);
        return this.comment.hashCode() + a;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("WubiCandidateOption(text=");
        builder.append(this.text);
        builder.append(", code=");
        builder.append(this.code);
        builder.append(", consumedEnd=");
        builder.append(this.consumedEnd);
        builder.append(", comment=");
        return q.a_2.l(builder, this.comment, ')');
    }
}
