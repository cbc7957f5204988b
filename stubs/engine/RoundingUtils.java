// Stands for kotlin.math.MathKt.roundToInt (kotlin-stdlib).
package engine;

public final class RoundingUtils {
    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
