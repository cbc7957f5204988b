// Stands for kotlin.collections.CollectionsKt, Iterable/List part (R8 name O1.r_2).
package O1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class r_2 {
    private r_2() {}

    public static q_2 s(Iterable it) { return new q_2(0, it); }

    public static ArrayList t(Iterable it, int size) { return (ArrayList) CollectionsKt.chunked(it, size); }

    public static List v(Iterable it) { return CollectionsKt.distinct(it); }

    public static List w(Iterable it, int n) { return CollectionsKt.drop(it, n); }

    public static List x(int n, List list) { return CollectionsKt.dropLast(list, n); }

    public static Object z(Iterable it) { return CollectionsKt.first(it); }

    public static Object B(Iterable it) { return CollectionsKt.firstOrNull(it); }

    public static Object C(int index, List list) { return CollectionsKt.getOrNull(list, index); }

    /** joinToString$default: mask bits 0..5 = separator, prefix, postfix, limit, truncated, transform left at default. */
    public static String F(Iterable it, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(it, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static Object G(Iterable it) { return CollectionsKt.last(it); }

    public static Comparable I(Iterable it) { return CollectionsKt.maxOrNull((Iterable<Comparable>) it); }

    public static Object J(Iterable it, Comparator comparator) { return CollectionsKt.maxWithOrNull(it, comparator); }

    public static Object L(Iterable it, Comparator comparator) { return CollectionsKt.minWithOrNull(it, comparator); }

    public static ArrayList M(Iterable it, Iterable elements) { return (ArrayList) CollectionsKt.plus(it, elements); }

    public static ArrayList N(Iterable it, Object element) { return (ArrayList) CollectionsKt.plus(it, element); }

    public static List R(Iterable it, Comparator comparator) { return CollectionsKt.sortedWith(it, comparator); }

    public static List S(Iterable it, int n) { return CollectionsKt.take(it, n); }

    public static List T(int n, List list) { return CollectionsKt.takeLast(list, n); }

    public static HashSet V(Iterable it) { return CollectionsKt.toHashSet(it); }

    public static List W(Iterable it) { return CollectionsKt.toList(it); }

    public static ArrayList X(Iterable it) { return (ArrayList) CollectionsKt.toMutableList(it); }

    public static Set Z(Iterable it) { return CollectionsKt.toSet(it); }

    public static E_2 a0(Iterable it) { return new E_2(it); }
}
