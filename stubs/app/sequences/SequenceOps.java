// Stands for kotlin.sequences.SequencesKt (kotlin-stdlib).
package app.sequences;

import java.util.Comparator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class SequenceOps {
    public static FilteredSequence filter(Sequence sequence, Function1 predicate) {
        return new FilteredSequence(kotlin.sequences.SequencesKt.filter(sequence, predicate));
    }

    public static Sequence filterSequence(Sequence sequence, Function1 predicate) {
        return kotlin.sequences.SequencesKt.filter(sequence, predicate);
    }

    public static Sequence distinctSequence(Sequence sequence) {
        return kotlin.sequences.SequencesKt.distinct(sequence);
    }

    public static Sequence mapSequence(Sequence sequence, Function1 transform) {
        return kotlin.sequences.SequencesKt.map(sequence, transform);
    }

    public static SequenceView map(Sequence sequence, Function1 transform) {
        return new SequenceView(kotlin.sequences.SequencesKt.map(sequence, transform));
    }

    public static Object minWith(Sequence sequence, Comparator comparator) {
        return kotlin.sequences.SequencesKt.minWithOrNull(sequence, comparator);
    }

    public static List toList(Sequence sequence) {
        return kotlin.sequences.SequencesKt.toList(sequence);
    }
}
