/*
 * Gives AbstractSet iteration and size over two map types: kind 1 copies a LinkedMapView's
 * delegate into a new LinkedHashMap with every value passed through valueTransform, and any other
 * kind iterates the MergedMap's merged entries. size casts both maps to kotlin's AbstractMap and
 * reads getSize.
 */
package O1;

import app.pinyin.LinkedMapView;
import app.pinyin.MapMergeCoroutineKt;
import app.pinyin.MergedMap;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Entries view of the app's read-only maps, by kind: 1 = LinkedMapView (values through its transform), 2 = MergedMap (its mergedEntries sequence). */
public final class i_2 extends AbstractSet {
    public final Object map;
    public final int kind;

    public i_2(Object map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        if (kind != 1) {
            return MapMergeCoroutineKt.mergedEntries((MergedMap) map).iterator();
        }
        LinkedMapView view = (LinkedMapView) map;
        // Every iterator() call builds a fresh snapshot in the delegate's order and reruns the
        // transform on every entry.
        LinkedHashMap entries = new LinkedHashMap();
        for (Object obj : view.delegate.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            entries.put(entry.getKey(), view.valueTransform.invoke(entry.getValue()));
        }
        return entries.entrySet().iterator();
    }

    @Override
    public int size() {
        return ((kotlin.collections.AbstractMap) map).getSize();
    }
}
