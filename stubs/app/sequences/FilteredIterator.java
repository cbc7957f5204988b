// Stands for kotlin.sequences.FilteringSequence's iterator (kotlin-stdlib).
package app.sequences;

import java.util.Iterator;

/**
 * Passes every element of the sequence's iterator on unchanged.
 */
public final class FilteredIterator implements Iterator {
    public final Iterator iterator;

    public FilteredIterator(FilteredSequence sequence) {
        this.iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
