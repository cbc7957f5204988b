// Stands for kotlin.collections.IndexingIterator (kotlin-stdlib); the recovered code reads its fields directly.
package collections;

import java.util.Iterator;

public final class IndexingIterator implements Iterator {
    public final Iterator iterator;
    public int index;

    public IndexingIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public IndexedPair next() {
        // Has no overflow check, unlike Kotlin's IndexingIterator, which throws once the index
        // passes Int.MAX_VALUE.
        return new IndexedPair(index++, iterator.next());
    }
}
