// Stands for kotlin.sequences.SequencesKt (R8 name e2.k).
package e2;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class k {
    private k() {}

    public static Sequence a(Sequence sequence) { return SequencesKt.distinct(sequence); }

    public static Sequence c(Sequence sequence, int n) { return SequencesKt.drop(sequence, n); }

    public static g_2 d(Sequence sequence, Function1 predicate) { return new g_2(sequence, predicate); }

    public static Sequence i(Sequence sequence, Function1 transform) { return SequencesKt.map(sequence, transform); }

    public static Sequence j(Sequence sequence, Function1 transform) { return SequencesKt.mapNotNull(sequence, transform); }

    public static Object l(Sequence sequence, Comparator comparator) { return SequencesKt.minWithOrNull(sequence, comparator); }

    public static Sequence q(Sequence sequence, int n) { return SequencesKt.take(sequence, n); }

    public static List r(Sequence sequence) { return SequencesKt.toList(sequence); }

    public static Set s(Sequence sequence) { return SequencesKt.toSet(sequence); }
}
