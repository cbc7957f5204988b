// Stands for kotlin.collections.MapsKt.mapOf(vararg pairs) (kotlin-stdlib), over the tuples.Pair stand-in.
package EmptyDefaults;

import java.util.LinkedHashMap;
import java.util.Map;
import tuples.Pair;

public final class MapUtil {
    public static Map pairsToMap(Pair... pairs) {
        // Zero pairs give a LinkedHashMap, unlike mapOf's emptyMap.
        LinkedHashMap map = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
