// Stands for kotlin.sequences.FilteringSequence (kotlin-stdlib).
package app.sequences;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class FilteredSequence implements Sequence {
    public final Sequence sequence;

    /**
     * Applies no predicate of its own, so SequenceOps must filter the sequence before wrapping it.
     */
    public FilteredSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
