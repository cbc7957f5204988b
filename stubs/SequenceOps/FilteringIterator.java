// Stands for kotlin.sequences.FilteringSequence's iterator (kotlin-stdlib).
package SequenceOps;

import java.util.Iterator;

public final class FilteringIterator implements Iterator {
    public final Iterator iterator;

    public FilteringIterator(FilteringSequence sequence) {
        this.iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        // Every element is passed on without filtering, unlike the stdlib's iterator.
        return iterator.next();
    }
}
