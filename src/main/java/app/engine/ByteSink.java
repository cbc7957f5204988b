/*
 * Abstract destination that accepts length bytes of buffer, starting at offset.
 */
package app.engine;

import java.io.IOException;

public abstract class ByteSink {
    public abstract void write(byte[] buffer, int offset, int length) throws IOException;
}
