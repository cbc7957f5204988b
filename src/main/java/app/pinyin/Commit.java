package app.pinyin;

/**
 * A hook that carries text to commit. Equality and hash use only that text.
 */
public final class Commit implements CandidateHook {
    public final String text;

    public Commit(String text) {
        Z1.h_2.e(text, "text");
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Commit)) return false;

        Commit other = (Commit) obj;
        return Z1.h_2.a(this.text, other.text);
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
