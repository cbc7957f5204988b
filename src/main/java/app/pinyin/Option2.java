/*
 * Immutable scored candidate holding text, a match kind, a consumed count, a score and its parts,
 * with value equality across all five fields.
 */
package app.pinyin;

import app.hash.HashUtils;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Option2 {
    public final String text;
    public final CandidateMatch kind;
    public final int consumed;
    public final double score;
    public final List parts;

    public Option2(String text, CandidateMatch kind, int consumed, double score, List parts) {
        // Only text is checked. hashCode also dereferences kind and parts, so those must be
        // non-null too.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.kind = kind;
        this.consumed = consumed;
        this.score = score;
        this.parts = parts;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Scores compare with Double.compare, so two NaN scores count as equal while 0.0 and
            // -0.0 do not. This keeps equals consistent with Double.hashCode.
            return (obj instanceof Option2) && Intrinsics.areEqual(this.text, ((Option2) obj).text) && this.kind == ((Option2) obj).kind && this.consumed == ((Option2) obj).consumed && Double.compare(this.score, ((Option2) obj).score) == 0 && Intrinsics.areEqual(this.parts, ((Option2) obj).parts);
        }
        return true;
    }

    public final int hashCode() {
        return this.parts.hashCode() + ((Double.hashCode(this.score) + HashUtils.combineInt(this.consumed, (this.kind.hashCode() + (this.text.hashCode() * 31)) * 31, 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Option(text=" + this.text + ", kind=" + this.kind + ", consumed=" + this.consumed + ", score=" + this.score + ", parts=" + this.parts + ")";
    }
}
