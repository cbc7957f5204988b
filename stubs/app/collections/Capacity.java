// Stands for kotlin.collections.MapsKt.mapOf(vararg pairs) (kotlin-stdlib), over the tuples.Pair stand-in.
package app.collections;

import java.util.*;

public final class Capacity {
    /**
     * Empty input gives a new LinkedHashMap, not Kotlin's shared emptyMap().
     */
    public static Map mapOf(tuples.Pair[] pairs) {
        LinkedHashMap map = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
        for (tuples.Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
