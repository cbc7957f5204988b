// Stands for kotlin.ranges.RangesKt.coerceIn (R8 name K0.A4).
package K0;

import kotlin.ranges.RangesKt;

public final class A4 {
    private A4() {}

    public static float c(float value, float minimum, float maximum) { return RangesKt.coerceIn(value, minimum, maximum); }

    public static int d(int value, int minimum, int maximum) { return RangesKt.coerceIn(value, minimum, maximum); }
}
