// Stands for kotlin.sequences.SequencesKt.filter (kotlin-stdlib).
package SequenceOps;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class Sequences {
    public static FilteringSequence filter(Sequence sequence, Function1 predicate) {
        return new FilteringSequence(kotlin.sequences.SequencesKt.filter(sequence, predicate));
    }
}
