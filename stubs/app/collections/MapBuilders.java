// Stands for kotlin.collections.MapsKt.mapOf(vararg pairs) (kotlin-stdlib), over the app.tuples.KeyValue stand-in.
package app.collections;

import app.tuples.KeyValue;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilders {
    /**
     * Empty input gives a new LinkedHashMap, where Kotlin's mapOf returns the shared emptyMap().
     */
    public static Map mapOf(KeyValue[] pairs) {
        LinkedHashMap map = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
        for (KeyValue pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
