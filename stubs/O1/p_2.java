// Stands for kotlin.collections.ArraysKt (R8 name O1.p_2); kept for the members whose argument order, mask or c2.f_2 result differ from the stdlib's.
package O1;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class p_2 {
    private p_2() {}

    public static int[] h(int fromIndex, int toIndex, int[] array) { return ArraysKt.copyOfRange(array, fromIndex, toIndex); }

    public static c2.f_2 m(int[] array) {
        IntRange indices = ArraysKt.getIndices(array);
        return new c2.f_2(indices.getFirst(), indices.getLast(), 1);
    }

    /** joinToString$default over bytes: mask bit 0 = separator, bit 5 = transform left at default (prefix, postfix, limit, truncated always default). */
    public static String o(byte[] array, CharSequence separator, Function1 transform, int mask) {
        return ArraysKt.joinToString(array, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static List q(int n, Object[] array) { return ArraysKt.take(array, n); }
}
