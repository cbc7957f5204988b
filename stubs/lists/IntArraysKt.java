// Stands for kotlin.collections.ArraysKt (indices, lastOrNull) (kotlin-stdlib).
package lists;

public final class IntArraysKt {
    public static kotlin.ranges.IntRange indices(int[] array) {
        return kotlin.collections.ArraysKt.getIndices(array);
    }

    public static Integer lastOrNull(int[] array) {
        return kotlin.collections.ArraysKt.lastOrNull(array);
    }
}
