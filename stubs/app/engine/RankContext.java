// Stands for shaded Guava RegularImmutableMap (keys and values alternate in one array).
package app.engine;

public final class RankContext {
    public final Object[] alternatingKeysAndValues;
    public final int size;

    /**
     * hashTable is ignored, and get scans the keys in order instead of using Guava's hash probe.
     */
    public RankContext(Object hashTable, Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    public boolean containsKey(Object key) {
        return get(key) != null;
    }

    public Object get(Object key) {
        for (int i = 0; i < size; i++) {
            if (alternatingKeysAndValues[2 * i].equals(key)) {
                return alternatingKeysAndValues[2 * i + 1];
            }
        }
        return null;
    }
}
