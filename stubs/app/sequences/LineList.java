// Stands for kotlin.io.LinesSequence (kotlin-stdlib): the lines of a BufferedReader, read once.
package app.sequences;

import java.io.BufferedReader;
import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class LineList implements Sequence {
    public final Sequence sequence;

    public LineList(BufferedReader reader) {
        this.sequence = kotlin.io.TextStreamsKt.lineSequence(reader);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
