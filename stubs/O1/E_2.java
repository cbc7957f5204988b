// Stands for kotlin.collections.IndexingIterable, what withIndex() returns (R8 name O1.E_2; yields collections.IndexedPair, the name the callers read).
package O1;

import java.util.Iterator;

public final class E_2 implements Iterable<collections.IndexedPair> {
    private final Iterable source;

    public E_2(Iterable source) { this.source = source; }

    @Override
    public Iterator<collections.IndexedPair> iterator() {
        Iterator<kotlin.collections.IndexedValue> it = kotlin.collections.CollectionsKt.withIndex(source).iterator();
        return new Iterator<collections.IndexedPair>() {
            public boolean hasNext() { return it.hasNext(); }

            public collections.IndexedPair next() {
                kotlin.collections.IndexedValue value = it.next();
                return new collections.IndexedPair(value.getIndex(), value.getValue());
            }
        };
    }
}
