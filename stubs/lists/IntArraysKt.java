// Stands for kotlin.collections.ArraysKt (indices, lastOrNull) (kotlin-stdlib).
package lists;

public final class IntArraysKt {
    public static ranges.IndexRange indices(int[] array) {
        return new ranges.IndexRange(0, array.length - 1, 1);
    }

    public static Integer lastOrNull(int[] array) {
        return kotlin.collections.ArraysKt.lastOrNull(array);
    }
}
