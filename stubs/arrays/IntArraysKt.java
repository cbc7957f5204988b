// Stands for kotlin.collections.ArraysKt.fill (kotlin-stdlib).
package arrays;

public final class IntArraysKt {
    public static void fillZero(float[] array) {
        kotlin.collections.ArraysKt.fill(array, 0.0f, 0, array.length);
    }
}
