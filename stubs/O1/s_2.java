// Stands for kotlin.collections.CollectionsKt, list builders part (R8 name O1.s_2).
package O1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class s_2 {
    private s_2() {}

    public static c2.f_2 d(Collection collection) {
        IntRange indices = CollectionsKt.getIndices(collection);
        return new c2.f_2(indices.getFirst(), indices.getLast(), 1);
    }

    public static int e(List list) { return CollectionsKt.getLastIndex(list); }

    public static List f(Object[] elements) { return CollectionsKt.listOf(elements); }

    public static ArrayList g(Object[] elements) { return (ArrayList) ArraysKt.filterNotNull(elements); }

    public static List h(Object element) { return CollectionsKt.listOfNotNull(element); }

    public static void j() { CollectionsKt.throwCountOverflow(); }

    public static void k() { CollectionsKt.throwIndexOverflow(); }
}
