// Stands for kotlin.ranges.IntProgression (R8 name c2.d; fields d = first, e = last, f = step).
package c2;

public class d implements Iterable<Integer> {
    public final int d;
    public final int e;
    public final int f;

    /**
     * Unlike Kotlin's IntProgression, a step of Int.MIN_VALUE is not rejected here.
     */
    public d(int start, int endInclusive, int step) {
        this.d = start;
        this.e = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.f = step;
    }

    @Override
    public e_2 iterator() { return new e_2(d, e, f); }
}
