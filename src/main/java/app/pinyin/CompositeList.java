/*
 * Presents two kinds of read-only list view without copying elements: kind 1 joins two lists end
 * to end, and kind 0 shows the first list with some positions left out. The constructor fixes the
 * size once, and get maps each view index to a position in the backing lists.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import kotlin.collections.CollectionsKt;
import text.TextFormat;

public final class CompositeList extends AbstractList implements RandomAccess {
    public final int kind;
    public final List first;
    public final List second;
    public final int size;

    /**
     * Kind 1 keeps both lists. Any other kind treats the second argument as positions to drop,
     * keeps only those inside the first list's range, removes duplicates and sorts the rest so
     * that get can scan them in order.
     */
    public CompositeList(List list, List indices, int kind) {
        switch (kind) {
            case 1:
                this.kind = kind;
                this.first = list;
                this.second = indices;
                this.size = list.size() + indices.size();
                break;
            default:
                this.kind = kind;
                this.first = list;
                ArrayList arrayList = new ArrayList();
                Iterator it = indices.iterator();
                while (it.hasNext()) {
                    Object element = it.next();
                    int intValue = ((Number) element).intValue();
                    if (intValue >= 0 && intValue < this.first.size()) {
                        arrayList.add(element);
                    }
                }
                List removedIndices = CollectionsKt.sorted(CollectionsKt.distinct(arrayList));
                this.second = removedIndices;
                // For example, a 5-element list with indices 3, 1, 1 and 9 keeps 1 and 3 and
                // reports size 3.
                this.size = this.first.size() - removedIndices.size();
                break;
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                return this.size;
            default:
                return this.size;
        }
    }

    @Override
    public final Object get(int i) {
        switch (this.kind) {
            case 0:
                if (i < 0 || i >= getSize()) {
                    throw new IndexOutOfBoundsException(TextFormat.builderOf("index=", " size=", i).append(getSize()).toString());
                }
                // Skip over the removed indices, which are kept sorted.
                Iterator it = this.second.iterator();
                // Each removed position at or below the running position shifts it up by one: with
                // 1 and 3 removed, index 2 moves to 3 and then to 4, so element 4 is returned.
                int position = i;
                while (it.hasNext() && ((Number) it.next()).intValue() <= position) {
                    position++;
                }
                return this.first.get(position);
            default:
                if (i < 0 || i >= getSize()) {
                    throw new IndexOutOfBoundsException(TextFormat.builderOf("index=", " size=", i).append(getSize()).toString());
                }
                List list = this.first;
                int offset = i;
                // Indices past the first list continue into the second: with a first list of 3
                // elements, index 4 reads element 1 of the second.
                if (i >= list.size()) {
                    offset = i - this.first.size();
                    list = this.second;
                }
                return list.get(offset);
        }
    }
}
