/*
 * A read-only map view over two maps, where an overlay entry takes precedence over a base entry
 * with the same key. The size is computed once in the constructor, so later changes to either map
 * do not change what getSize returns.
 */
package app.pinyin;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MergedMap extends kotlin.collections.AbstractMap {
    public final Map base;
    public final LinkedHashMap overlay;
    public final int size;
    public final O1.i_2 entries;

    public MergedMap(Map base, LinkedHashMap overlay) {
        super();
        this.base = base;
        this.overlay = overlay;
        int total = overlay.size() + base.size();
        Set keys = base.keySet();
        // Keys present in both maps are counted once.
        int shared = 0;
        if (!keys.isEmpty()) {
            Iterator iterator = keys.iterator();

            while (iterator.hasNext()) {
                if (overlay.containsKey(iterator.next()) && ++shared < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }

        // Example: base keys {a, b} and overlay keys {b, c} give 4 − 1 = 3. If the shared counter
        // overflows, it throws instead of wrapping around.
        this.size = total - shared;
        this.entries = new O1.i_2(this, 2);
    }

    @Override
    public final Set getEntries() {
        return this.entries;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final boolean containsKey(Object key) {
        boolean contains;
        if (!this.overlay.containsKey(key) && !this.base.containsKey(key)) {
            contains = false;
        } else {
            contains = true;
        }

        return contains;
    }

    @Override
    public final Object get(Object key) {
        LinkedHashMap overlay = this.overlay;
        // Uses containsKey rather than a null check, so an overlay key mapped to null returns null
        // instead of the base value.
        if (overlay.containsKey(key)) {
            return overlay.get(key);
        } else {
            return this.base.get(key);
        }
    }
}
