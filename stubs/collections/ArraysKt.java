// Stands for kotlin.collections.ArraysKt.getIndices (kotlin-stdlib).
package collections;

public final class ArraysKt {
    public static ranges.IntRange getIndices(int[] array) {
        return new ranges.IntRange(0, array.length - 1, 1);
    }
}
