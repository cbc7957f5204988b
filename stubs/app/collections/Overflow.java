// Stands for kotlin.collections.CollectionsKt (indices, lastIndex) (kotlin-stdlib).
package app.collections;

import java.util.Collection;
import java.util.List;

public final class Overflow {
    public static app.ranges.IndexProgression indices(Collection collection) {
        return new app.ranges.IndexProgression(0, collection.size() - 1, 1);
    }

    public static int lastIndex(List list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }
}
