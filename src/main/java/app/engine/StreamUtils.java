/*
 * Stream helpers that copy all remaining bytes from an input to an output, or collect them into an
 * array. Neither helper closes its streams.
 */
package app.engine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public abstract class StreamUtils {
    public static final long copyStream(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        int read = inputStream.read(buffer);
        long total = 0L;
        // Loops until read returns -1. The total adds only the bytes each read actually delivered,
        // so short reads are counted correctly.
        for (; read >= 0; read = inputStream.read(buffer)) {
            outputStream.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    public static final byte[] readBytes(InputStream inputStream) throws IOException {
        // available() is only a hint, so the buffer starts at no less than 8192 bytes and grows as
        // needed. For example, with available() at 100 it still starts at 8192.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
        copyStream(inputStream, byteArrayOutputStream, 8192);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        return byteArray;
    }
}
