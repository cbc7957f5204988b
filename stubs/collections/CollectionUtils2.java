// Stands for kotlin.collections.CollectionsKt / MapsKt / SetsKt (kotlin-stdlib).
package collections;

import java.util.*;

public final class CollectionUtils2 {
    public static boolean addAll(Collection target, Iterable elements) {
        return kotlin.collections.CollectionsKt.addAll(target, elements);
    }

    public static boolean removeIf(Iterable list, kotlin.jvm.functions.Function1 predicate, boolean remove) {
        return kotlin.collections.CollectionsKt.removeAll(list, predicate);
    }

    public static boolean removeMatching(Iterable list, kotlin.jvm.functions.Function1 predicate) {
        return kotlin.collections.CollectionsKt.removeAll(list, predicate);
    }
}
