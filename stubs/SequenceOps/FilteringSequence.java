// Stands for kotlin.sequences.FilteringSequence (kotlin-stdlib).
package SequenceOps;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class FilteringSequence implements Sequence {
    public final Sequence sequence;

    /**
     * The given sequence is iterated as it is, whereas the stdlib's FilteringSequence takes a
     * predicate and does the filtering itself.
     */
    public FilteringSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
