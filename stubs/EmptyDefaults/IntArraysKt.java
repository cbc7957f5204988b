// Stands for kotlin.collections.ArraysKt (joinToString, copyOfRange) (kotlin-stdlib).
package EmptyDefaults;

import kotlin.collections.ArraysKt;

public final class IntArraysKt {
    public static byte[] copyOfRange(byte[] array, int from, int to) {
        return ArraysKt.copyOfRange(array, from, to);
    }

    public static String joinToString(byte[] array, CharSequence separator, kotlin.jvm.functions.Function1 transform, int defaults) {
        return ArraysKt.joinToString(array, separator, "", "", -1, "...", transform);
    }
}
