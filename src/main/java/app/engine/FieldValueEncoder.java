/*
 * Writes exactly one value for one field and passes it to a writer chosen by variant:
 * ProtobufWriter for 0 and VisionEncoderContext for any other value. The caller sets field and
 * nullable before adding, and both are passed to the writer unchanged. Every add method sets
 * written, and a second add on the same instance throws EncodingException. Nothing here clears the
 * flag.
 */
package app.engine;

import app.encoders.ValueEncoderContext;
import app.vision.VisionEncoderContext;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueWriter;

import java.io.IOException;

public final class FieldValueEncoder implements ValueEncoderContext {
    public final int variant;
    public FieldDescriptor field;
    public final ValueWriter delegate;
    public boolean written;
    public boolean nullable;

    /**
     * The writer must match the variant, or the first add fails with ClassCastException.
     */
    public FieldValueEncoder(ValueWriter registry, int variant) {
        this.variant = variant;
        this.written = false;
        this.nullable = false;
        this.delegate = registry;
    }

    @Override
    public final ValueEncoderContext addString(String str) throws IOException {
        switch (this.variant) {
            case 0:
                // written is set before the writer is called, so a writer that throws still blocks
                // any later add on this instance.
                if (this.written) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((ProtobufWriter) this.delegate).add(this.field, str, this.nullable);
                return this;
            default:
                if (this.written) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((VisionEncoderContext) this.delegate).writeValue(this.field, str, this.nullable);
                return this;
        }
    }

    @Override
    public final ValueEncoderContext addBoolean(boolean value) throws IOException {
        switch (this.variant) {
            case 0:
                if (this.written) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((ProtobufWriter) this.delegate).writeVarintField(this.field, value ? 1 : 0, this.nullable);
                return this;
            default:
                if (this.written) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((VisionEncoderContext) this.delegate).writeVarintField(this.field, value ? 1 : 0, this.nullable);
                return this;
        }
    }
}
