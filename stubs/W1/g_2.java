// Stands for kotlin.sequences.FlatteningSequence (R8 name W1.g_2); kind 1 = flatMap over Iterables, else over Sequences.
package W1;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class g_2 implements e2.i_2 {
    private final Sequence sequence;

    public g_2(Sequence source, Function1 transform, int kind) {
        this.sequence = kind == 1 ? SequencesKt.flatMapIterable(source, transform) : SequencesKt.flatMap(source, transform);
    }

    @Override
    public Iterator iterator() { return sequence.iterator(); }
}
