// Stands for kotlin.collections.CollectionsKt (indices, lastIndex) (kotlin-stdlib).
package app.collections;

import java.util.Collection;
import java.util.List;

public final class Overflow {
    public static kotlin.ranges.IntRange indices(Collection collection) {
        return kotlin.collections.CollectionsKt.getIndices(collection);
    }

    public static int lastIndex(List list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }
}
