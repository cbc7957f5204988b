// Stands for kotlin.sequences.FilteringSequence, what filter() returns (R8 name e2.g_2).
package e2;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class g_2 implements Sequence {
    private final Sequence sequence;

    public g_2(Sequence source, Function1 predicate) { this.sequence = kotlin.sequences.SequencesKt.filter(source, predicate); }

    @Override
    public Iterator iterator() { return sequence.iterator(); }
}
