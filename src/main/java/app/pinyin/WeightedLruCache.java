/*
 * LRU cache bounded by entry count and by total weight from the weigher; the map keeps access
 * order, so iteration starts at the least recently used entry, and put is synchronized.
 */
package app.pinyin;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WeightedLruCache {
    public int currentWeight;
    public final LinkedHashMap entries;
    public final int maxEntries;
    public final int maxWeight;
    public final Y1.l_2 weigher;

    public WeightedLruCache(int i, int i2, Y1.l_2 transformer) {
        this.maxEntries = i;
        this.maxWeight = i2;
        this.weigher = transformer;
        this.entries = new LinkedHashMap(16, 0.75f, true);
    }

    public final synchronized void put(Object obj, String str) {
        // Removing first subtracts the old value's weight and moves a replaced key to the most
        // recent position.
        Object previous = this.entries.remove(str);
        if (previous != null) {
            this.currentWeight -= ((Number) this.weigher.e(previous)).intValue();
        }
        int intValue = ((Number) this.weigher.e(obj)).intValue();
        // A value heavier than maxWeight is not stored, and any old value for the key is already
        // gone.
        if (intValue > this.maxWeight) {
            return;
        }
        this.entries.put(str, obj);
        this.currentWeight += intValue;
        // Evict least recently used entries until both limits hold again.
        Iterator it = this.entries.entrySet().iterator();
        // Example: maxWeight 10 holding weights 4 then 5, adding 3 gives 12, so the oldest entry
        // (4) is evicted to reach 8.
        while ((this.entries.size() > this.maxEntries || this.currentWeight > this.maxWeight) && it.hasNext()) {
            this.currentWeight -= ((Number) this.weigher.e(((Map.Entry) it.next()).getValue())).intValue();
            it.remove();
        }
    }
}
