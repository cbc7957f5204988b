// Stands for kotlin.sequences.SequencesKt.filter (R8 name e2.k.d), typed as the FilteringSequence stand-in e2.g_2; only d is left here, for the callers that hold that type. Callers name the other SequencesKt members.
package e2;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class k {
    private k() {}

    public static g_2 d(Sequence sequence, Function1 predicate) { return new g_2(sequence, predicate); }
}
