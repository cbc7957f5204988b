/*
 * Holds a size, an array of sums, an array of counts and a long score, with equals, hashCode and
 * toString over all four fields.
 */
package app.pinyin;

import java.util.Arrays;

public final class Totals {
    public final int size;
    public final double[] sums;
    public final int[] counts;
    public final long score;

    public Totals(int i, double[] dArr, int[] iArr, long j) {
        this.size = i;
        // Both arrays are stored as passed, so the caller and this object share them.
        this.sums = dArr;
        this.counts = iArr;
        this.score = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Totals)) {
            return false;
        }
        Totals totals = (Totals) obj;
        if (this.size != totals.size) {
            return false;
        }
        if (!Checks.ParamCheck.areEqual(this.sums, totals.sums)) {
            return false;
        }
        return Checks.ParamCheck.areEqual(this.counts, totals.counts) && this.score == totals.score;
    }

    public final int hashCode() {
        // Hashing chains the fields with factor 31 in the order size, sums, counts, score, and it
        // hashes array contents.
        return Long.hashCode(this.score) + ((Arrays.hashCode(this.counts) + ((Arrays.hashCode(this.sums) + (Integer.hashCode(this.size) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Arrays are printed by their contents rather than by reference.
        return "Totals(size=" + this.size + ", sums=" + Arrays.toString(this.sums) + ", counts=" + Arrays.toString(this.counts) + ", score=" + this.score + ")";
    }
}
