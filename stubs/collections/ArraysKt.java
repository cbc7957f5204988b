// Stands for kotlin.collections.ArraysKt.getIndices (kotlin-stdlib).
package collections;

public final class ArraysKt {
    public static kotlin.ranges.IntRange getIndices(int[] array) {
        return kotlin.collections.ArraysKt.getIndices(array);
    }
}
