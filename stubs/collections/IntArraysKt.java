// Stands for kotlin.collections.ArraysKt.lastOrNull (kotlin-stdlib).
package collections;

public final class IntArraysKt {
    public static Integer lastOrNull(int[] array) {
        return kotlin.collections.ArraysKt.lastOrNull(array);
    }
}
