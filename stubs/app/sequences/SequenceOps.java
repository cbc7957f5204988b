// Stands for kotlin.sequences.SequencesKt.filter (kotlin-stdlib), kept because LexiconAccumulator holds the result as the FilteredSequence stand-in (FilteringSequence is internal).
package app.sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class SequenceOps {
    public static FilteredSequence filter(Sequence sequence, Function1 predicate) {
        return new FilteredSequence(kotlin.sequences.SequencesKt.filter(sequence, predicate));
    }
}
