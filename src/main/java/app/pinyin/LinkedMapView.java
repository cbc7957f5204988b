/*
 * Read-only map view over a LinkedHashMap: size, key lookup and entries follow the wrapped map,
 * while get passes each stored value through valueTransform before returning it.
 */
package app.pinyin;

import java.util.LinkedHashMap;
import java.util.Set;

public final class LinkedMapView extends kotlin.collections.AbstractMap {
    public final LinkedHashMap delegate;
    public final O1.i_2 entrySetView;
    public final O1.a_2 valueTransform;

    /**
     * Keeps the given map itself rather than a copy, so later changes to it show through the view.
     */
    public LinkedMapView(LinkedHashMap linkedHashMap, O1.a_2 transform) {
        this.delegate = linkedHashMap;
        this.valueTransform = transform;
        this.entrySetView = new O1.i_2(this, 1);
    }

    @Override
    public final Set getEntries() {
        return this.entrySetView;
    }

    @Override
    public final int getSize() {
        return this.delegate.size();
    }

    @Override
    public final boolean containsKey(Object obj) {
        return this.delegate.containsKey(obj);
    }

    @Override
    public final Object get(Object obj) {
        LinkedHashMap linkedHashMap = this.delegate;
        // The containsKey check comes first because MapsKt.getValue throws for a missing key; an
        // absent key returns null without calling the transform.
        if (linkedHashMap.containsKey(obj)) {
            return this.valueTransform.invoke(kotlin.collections.MapsKt.getValue(linkedHashMap, obj));
        }
        return null;
    }
}
