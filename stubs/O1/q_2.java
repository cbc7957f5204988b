// Stands for the stdlib's Sequence objects R8 merged into O1.q_2: kind 2 = lines of a BufferedReader, 4 = an Iterator, else an Iterable.
package O1;

import java.io.BufferedReader;
import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class q_2 implements Sequence {
    private final Sequence sequence;

    public q_2(int kind, Object source) {
        this.sequence = kind == 2 ? kotlin.io.TextStreamsKt.lineSequence((BufferedReader) source)
                : kind == 4 ? kotlin.sequences.SequencesKt.asSequence((Iterator) source)
                : kotlin.collections.CollectionsKt.asSequence((Iterable) source);
    }

    @Override
    public Iterator iterator() { return sequence.iterator(); }
}
