/*
 * Candidate hook holding one piece of text; equality, hashing and the "Commit(text=...)" string
 * all derive from that text alone.
 */
package app.pinyin;

public final class Commit implements CandidateHook {
    public final String text;

    public Commit(String text) {
        // Null text is rejected at construction, so hashCode can dereference the field without a
        // check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Commit)) return false;

        Commit other = (Commit) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return q.a_2.l(
                new StringBuilder("Commit(text="),
                this.text,
                ')'
        );
    }
}
