// Stands for kotlin.ranges.RangesKt (coerceIn, until, step) (kotlin-stdlib).
package app.engine;

import kotlin.ranges.RangesKt;

public final class IntProgressionUtils {
    public static float clamp(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int clamp(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static float coerceIn(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static ranges.IntProgression until(int start, int end) {
        return end <= Integer.MIN_VALUE ? new ranges.IntRange(1, 0, 1) : new ranges.IntRange(start, end - 1, 1);
    }

    public static app.ranges.IntProgression range(int start, int end) {
        return end <= Integer.MIN_VALUE ? new app.ranges.IntProgression(1, 0, 1) : new app.ranges.IntProgression(start, end - 1, 1);
    }

    public static ranges.IntProgression step(ranges.IntProgression progression, int step) {
        RangesKt.checkStepIsPositive(step > 0, step);
        return new ranges.IntProgression(progression.first, progression.last, progression.step > 0 ? step : -step);
    }
}
