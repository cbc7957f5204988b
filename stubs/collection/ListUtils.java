// Stands for kotlin.collections.CollectionsKt / MapsKt / SetsKt (kotlin-stdlib).
package collection;

import java.util.*;

public final class ListUtils {
    public static Object firstOrNull(Iterable list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }
}
