/*
 * Wraps a BufferedReader in sequence objects, or reads a Reader fully into a String. readAll
 * drains the reader to the end of the stream and leaves closing it to the caller.
 */
package app.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public abstract class ReaderUtils {
    public static final Sequence createSource(BufferedReader reader) {
        O1.q_2 generator = new O1.q_2(2, reader);
        return new e2.a_2(generator);
    }

    // kotlin.io.TextStreamsKt.lineSequence: the reader's lines, read once.
    public static final kotlin.sequences.Sequence lines(BufferedReader reader) {
        return new SequenceOps.LineSequence(reader);
    }

    public static final kotlin.sequences.Sequence lineSequence(BufferedReader reader) {
        return new app.sequences.LineList(reader);
    }

    /**
     * Copies in 8192-char chunks until read reports end of stream with -1; a 20000-char input
     * takes reads of 8192, 8192 and 3616, then gets -1.
     */
    public static final String readAll(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] buffer = new char[8192];
        int read = reader.read(buffer);
        while (read >= 0) {
            stringWriter.write(buffer, 0, read);
            read = reader.read(buffer);
        }
        String text = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }
}
