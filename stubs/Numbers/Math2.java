// Stands for kotlin.ranges.RangesKt.coerceIn (kotlin-stdlib).
package Numbers;

public final class Math2 {
    public static int coerceIn(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }
}
