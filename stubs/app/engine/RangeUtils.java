// Stands for kotlin.ranges.RangesKt (until, coerceIn) (kotlin-stdlib), over the c2 progression stand-ins.
package app.engine;

import kotlin.ranges.RangesKt;

public final class RangeUtils {
    public static c2.f_2 until(int start, int end) {
        return end <= Integer.MIN_VALUE ? c2.f_2.g : new c2.f_2(start, end - 1, 1);
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
