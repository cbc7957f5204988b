// Stands for kotlin.collections.IndexingIterable, what withIndex() returns (R8 name O1.E_2; yields O1.D_2).
package O1;

import java.util.Iterator;

public final class E_2 implements Iterable<D_2> {
    private final Iterable source;

    public E_2(Iterable source) { this.source = source; }

    @Override
    public Iterator<D_2> iterator() {
        Iterator<kotlin.collections.IndexedValue> it = kotlin.collections.CollectionsKt.withIndex(source).iterator();
        return new Iterator<D_2>() {
            public boolean hasNext() { return it.hasNext(); }

            public D_2 next() {
                kotlin.collections.IndexedValue value = it.next();
                return new D_2(value.getIndex(), value.getValue());
            }
        };
    }
}
