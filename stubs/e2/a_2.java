// Stands for kotlin.sequences.ConstrainedOnceSequence, what constrainOnce() returns (R8 name e2.a_2).
package e2;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class a_2 implements Sequence {
    private final Sequence sequence;

    public a_2(Sequence source) { this.sequence = kotlin.sequences.SequencesKt.constrainOnce(source); }

    @Override
    public Iterator iterator() { return sequence.iterator(); }
}
