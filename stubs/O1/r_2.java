// Stands for kotlin.collections.CollectionsKt, Iterable/List part (R8 name O1.r_2); kept for the members whose argument order, mask, result type (ArrayList, O1.q_2, O1.E_2) or overloads differ from the stdlib's, and S/W for TypedDelegate.kt.
package O1;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class r_2 {
    private r_2() {}

    public static q_2 s(Iterable it) { return new q_2(0, it); }

    public static ArrayList t(Iterable it, int size) { return (ArrayList) CollectionsKt.chunked(it, size); }

    public static List x(int n, List list) { return CollectionsKt.dropLast(list, n); }

    public static Object C(int index, List list) { return CollectionsKt.getOrNull(list, index); }

    /** joinToString$default: mask bits 0..5 = separator, prefix, postfix, limit, truncated, transform left at default. */
    public static String F(Iterable it, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(it, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static Comparable I(Iterable it) { return CollectionsKt.maxOrNull((Iterable<Comparable>) it); }

    public static ArrayList M(Iterable it, Iterable elements) { return (ArrayList) CollectionsKt.plus(it, elements); }

    public static ArrayList N(Iterable it, Object element) { return (ArrayList) CollectionsKt.plus(it, element); }

    public static List S(Iterable it, int n) { return CollectionsKt.take(it, n); }

    public static List T(int n, List list) { return CollectionsKt.takeLast(list, n); }

    public static List W(Iterable it) { return CollectionsKt.toList(it); }

    public static ArrayList X(Iterable it) { return (ArrayList) CollectionsKt.toMutableList(it); }

    public static E_2 a0(Iterable it) { return new E_2(it); }
}
