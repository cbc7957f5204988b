// Stands for kotlin.collections.MapsKt (R8 name O1.G_2). Kept for the callers that take a LinkedHashMap.
package O1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class G_2 {
    private G_2() {}

    private static kotlin.Pair<Object, Object> pair(Object pair) { return (kotlin.Pair<Object, Object>) pair; }

    public static Map e(kotlin.Pair[] pairs) {
        kotlin.Pair[] converted = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = pair(pairs[i]);
        }
        return MapsKt.mapOf(converted);
    }

    public static LinkedHashMap f(Map map, Map other) { return (LinkedHashMap) MapsKt.plus(map, other); }

    public static Map g(Iterable pairs) {
        ArrayList<kotlin.Pair<Object, Object>> converted = new ArrayList<>();
        for (Object pair : pairs) {
            converted.add(pair(pair));
        }
        return MapsKt.toMap(converted);
    }

    public static LinkedHashMap i(Map map) { return (LinkedHashMap) MapsKt.toMutableMap(map); }
}
