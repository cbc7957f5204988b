// Stands for kotlin.collections.CollectionsKt, list builders part (R8 name O1.s_2; d = indices, g = an array's filterNotNull), kept because c2.f_2 stands for IntRange and a caller takes g's result as an ArrayList.
package O1;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class s_2 {
    private s_2() {}

    public static c2.f_2 d(Collection collection) {
        IntRange indices = CollectionsKt.getIndices(collection);
        return new c2.f_2(indices.getFirst(), indices.getLast(), 1);
    }

    public static ArrayList g(Object[] elements) { return (ArrayList) ArraysKt.filterNotNull(elements); }
}
