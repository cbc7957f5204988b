/*
 * LinkedHashMap in access order, used as a bounded least-recently-used cache in three variants
 * chosen by the constructor's owner type. Variant 0, for RequestParts, holds up to 4096 entries;
 * variant 1, for PluginRegistrar, up to 1024; variant 2, for TypedDelegate, up to 8. Keys are
 * Strings in each variant, and values are Totals, Snapshot or Snapshot2 respectively. The lookup
 * and removal overrides check argument types first. A key or value of another type gets false,
 * null or the default back, and the map is left untouched.
 */
package app.pinyin;

import app.wrapper.TypedDelegate;
import kotlin.jvm.internal.Intrinsics;
import model.RequestParts;
import R.PluginRegistrar;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap {
    public final Object source;
    /**
     * Set by whichever constructor ran; every override branches on it.
     */
    public final int variant;

    public LruCache(RequestParts requestParts) {
        // The third argument, true, makes iteration follow access order. get therefore moves an
        // entry to the most recent end, and eviction removes the entry least recently read or
        // written.
        super(4096, 0.75f, true);
        this.variant = 0;
        this.source = requestParts;
    }

    public LruCache(PluginRegistrar registrar) {
        super(1024, 0.75f, true);
        variant = 1;
        this.source = registrar;
    }

    public LruCache(TypedDelegate typedDelegate) {
        super(8, 0.75f, true);
        this.variant = 2;
        this.source = typedDelegate;
    }

    @Override
    public final boolean containsKey(Object key) {
        switch (this.variant) {
            case 0:
                // containsKey does not count as an access, so checking a key leaves its eviction
                // order unchanged.
                return (key instanceof String) && super.containsKey((String) key);
            case 1:
                return (key instanceof String) && super.containsKey((String) key);
            default:
                return (key instanceof String) && super.containsKey((String) key);
        }
    }

    @Override
    public final boolean containsValue(Object value) {
        switch (this.variant) {
            case 0:
                return (value instanceof Totals) && super.containsValue((Totals) value);
            case 1:
                return (value instanceof Snapshot) && super.containsValue((Snapshot) value);
            default:
                return (value instanceof Snapshot2) && super.containsValue((Snapshot2) value);
        }
    }

    @Override
    public final Object get(Object key) {
        switch (this.variant) {
            case 0:
                return key instanceof String ? super.get((String) key) : null;
            case 1:
                return key instanceof String ? super.get((String) key) : null;
            default:
                return key instanceof String ? super.get((String) key) : null;
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        switch (this.variant) {
            case 0:
                // A non-String key gets the caller's default back directly. A String key with no
                // entry also yields the default, which is cast to this variant's value type, so a
                // default of another type throws ClassCastException.
                return !(key instanceof String) ? defaultValue : super.getOrDefault((String) key, (Totals) defaultValue);
            case 1:
                return !(key instanceof String) ? defaultValue : super.getOrDefault((String) key, (Snapshot) defaultValue);
            default:
                return !(key instanceof String) ? defaultValue : super.getOrDefault((String) key, (Snapshot2) defaultValue);
        }
    }

    @Override
    public final Object remove(Object key) {
        switch (this.variant) {
            case 0:
                return key instanceof String ? super.remove((String) key) : null;
            case 1:
                return key instanceof String ? super.remove((String) key) : null;
            default:
                return key instanceof String ? super.remove((String) key) : null;
        }
    }

    @Override
    public final boolean remove(Object key, Object value) {
        switch (this.variant) {
            case 0:
                // Key and value must both have this variant's types; otherwise false is returned
                // and nothing is removed.
                return (key instanceof String) && (value instanceof Totals) && super.remove((String) key, (Totals) value);
            case 1:
                return (key instanceof String) && (value instanceof Snapshot) && super.remove((String) key, (Snapshot) value);
            default:
                return (key instanceof String) && (value instanceof Snapshot2) && super.remove((String) key, (Snapshot2) value);
        }
    }

    // Evicts the least recently used entry once the owner's size cap is exceeded.
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(entry, "eldest");
                // LinkedHashMap calls this after each insertion. Example: variant 2 holding 8
                // entries gets a ninth, so size 9 > 8 and the eldest entry is dropped, returning
                // the size to 8.
                int size = super.size();
                ((RequestParts) this.source).getClass();
                return size > 4096;
            }
            case 1: {
                int size = super.size();
                ((PluginRegistrar) this.source).getClass();
                return size > 1024;
            }
            default: {
                int size = super.size();
                ((TypedDelegate) this.source).getClass();
                return size > 8;
            }
        }
    }
}
