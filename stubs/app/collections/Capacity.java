// Stands for kotlin.collections.CollectionsKt / MapsKt / SetsKt (kotlin-stdlib).
package app.collections;

import java.util.*;

public final class Capacity {
    public static int capacityFor(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static Map mapOf(tuples.Pair[] pairs) {
        LinkedHashMap map = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
        for (tuples.Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
