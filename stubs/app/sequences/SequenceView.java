// Stands for kotlin.sequences.TransformingSequence (kotlin-stdlib).
package app.sequences;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class SequenceView implements Sequence {
    public final Sequence sequence;

    public SequenceView(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
