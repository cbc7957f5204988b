// Stands for kotlin.collections.CollectionsKt / MapsKt / SetsKt (kotlin-stdlib).
package app.collections;

import java.util.*;

public final class CollectionUtils2 {
    public static boolean addAll(Collection target, Iterable elements) {
        return kotlin.collections.CollectionsKt.addAll(target, elements);
    }
}
