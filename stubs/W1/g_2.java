// Stands for kotlin.sequences.DistinctSequence (R8 name W1.g_2): the elements, the first of each key the selector gives (distinctBy).
package W1;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class g_2 implements Sequence {
    private final Sequence sequence;

    public g_2(Sequence source, Function1 keySelector, int kind) {
        this.sequence = SequencesKt.distinctBy(source, keySelector);
    }

    @Override
    public Iterator iterator() { return sequence.iterator(); }
}
