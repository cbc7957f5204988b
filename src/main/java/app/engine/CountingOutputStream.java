/*
 * Output stream that keeps no data and only adds up how many bytes were written, exposing the
 * total in the public byteCount field. Every variant value counts the same way.
 */
package app.engine;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public final int variant;
    /**
     * Running total in bytes. It is public and non-final, so callers can read it or reset it
     * directly; no locking guards it.
     */
    public long byteCount;

    public CountingOutputStream(int variant) {
        this.variant = variant;
    }

    @Override // java.io.OutputStream
    public final void write(int value) {
        switch (this.variant) {
            case 0:
                this.byteCount++;
                return;
            default:
                this.byteCount++;
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        switch (this.variant) {
            case 0:
                this.byteCount += bytes.length;
                return;
            default:
                this.byteCount += bytes.length;
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) {
        switch (this.variant) {
            case 0:
                // The last test catches int overflow. For example, offset 1 with length
                // Integer.MAX_VALUE wraps to a negative sum that passes the bytes.length test, so
                // only the final test rejects it.
                if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.byteCount += length;
                return;
            default:
                if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.byteCount += length;
                return;
        }
    }
}
