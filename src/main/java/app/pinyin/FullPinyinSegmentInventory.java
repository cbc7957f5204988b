/*
 * Pairs a PinyinRequest with a map of candidate options and derives two lists from that map when
 * constructed. keys lists the map's keys in iteration order. selected holds the text of each
 * option whose syllableCount is 1, in the map's value order. equals and hashCode use only the
 * request and the map, so the derived lists never affect equality. copy keeps the request and
 * swaps in a new map, which recomputes both lists.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FullPinyinSegmentInventory {
    public final Map options;
    public final PinyinRequest request;
    public final List keys;
    public final ArrayList selected;

    public FullPinyinSegmentInventory(PinyinRequest pinyinRequest, Map map) {
        Checks.ParamCheck.checkNotNullParameter(pinyinRequest, "request");
        this.request = pinyinRequest;
        this.options = map;
        // The keys are taken once here, so later changes to the map are not reflected in this
        // list.
        this.keys = CollectionOps.ListOps.toList(map.keySet());
        Iterable values = map.values();
        ArrayList arrayList = new ArrayList();
        for (Object obj : values) {
            // Every value is cast to CandidateOption, so a map holding any other value type fails
            // here with a ClassCastException.
            if (((CandidateOption) obj).syllableCount == 1) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionOps.MapOps.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((CandidateOption) it.next()).text);
        }
        this.selected = arrayList2;
    }

    /**
     * The returned inventory recomputes keys and selected from the new map.
     */
    public static FullPinyinSegmentInventory copy(FullPinyinSegmentInventory fullPinyinSegmentInventory, LinkedHashMap linkedHashMap) {
        PinyinRequest pinyinRequest = fullPinyinSegmentInventory.request;
        fullPinyinSegmentInventory.getClass();
        Checks.ParamCheck.checkNotNullParameter(pinyinRequest, "request");
        return new FullPinyinSegmentInventory(pinyinRequest, linkedHashMap);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullPinyinSegmentInventory)) {
            return false;
        }
        FullPinyinSegmentInventory fullPinyinSegmentInventory = (FullPinyinSegmentInventory) obj;
        if (Checks.ParamCheck.areEqual(this.request, fullPinyinSegmentInventory.request)) {
            return Checks.ParamCheck.areEqual(this.options, fullPinyinSegmentInventory.options);
        }
        return false;
    }

    public final int hashCode() {
        return this.options.hashCode() + (this.request.hashCode() * 31);
    }

    public final String toString() {
        return "FullPinyinSegmentInventory(request=" + this.request + ", options=" + this.options + ')';
    }
}
