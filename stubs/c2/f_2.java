// Stands for kotlin.ranges.IntRange (R8 name c2.f_2; g = IntRange.EMPTY).
package c2;

public final class f_2 extends d {
    public static final f_2 g = new f_2(1, 0, 1);

    /**
     * Takes any step, unlike Kotlin's IntRange, whose step is always 1.
     */
    public f_2(int start, int endInclusive, int step) { super(start, endInclusive, step); }
}
