// Stands for kotlin.io.LinesSequence (kotlin-stdlib): the lines of a BufferedReader, read once.
package SequenceOps;

import java.io.BufferedReader;
import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class LineSequence implements Sequence {
    public final Sequence sequence;

    public LineSequence(BufferedReader reader) {
        this.sequence = kotlin.io.TextStreamsKt.lineSequence(reader);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
