// Stand-in for R8-outlined helpers of Kotlin data classes (hashCode/toString steps) and stdlib calls; forwards to the JDK and kotlin-stdlib.
package support;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class HashUtils {
    public static String appendFinal(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    public static int combine(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /**
     * Always puts and returns a new ArrayList; Kotlin's getOrPut returns an existing non-null
     * value instead.
     */
    public static Object getOrPut(Object key, Map map) {
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    public static int hashInt(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static int hashList(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static int hashMap(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }
}
