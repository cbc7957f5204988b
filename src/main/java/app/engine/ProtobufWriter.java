/*
 * Writes values to the current out stream in protobuf wire format. add dispatches on the runtime
 * type. Strings and byte arrays are written length-delimited, doubles and floats as little-endian
 * fixed-width values, and other numbers, booleans, enums and Countables as varints. Collections
 * become repeated fields and map entries become nested messages. Any other object goes to a
 * registered object encoder, a value encoder, or the fallback. Each field key is the ProtobufField
 * tag shifted left three bits plus the wire type. writeNested swaps out for a counting stream to
 * measure a message before writing it, so out and valueContext are mutable state shared by nested
 * encoders.
 */
package app.engine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import encoders.ChainInvoker;
import encoders.Encoder;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueEncoderFn;
import encoders.ValueWriter;
import support.EncoderSupport;

public final class ProtobufWriter implements ValueWriter {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Map entries use field 1 for the key and field 2 for the value.
     */
    public static final FieldDescriptor KEY_FIELD;

    public static final FieldDescriptor VALUE_FIELD;

    public static final MapEntryEncoder ENTRY_ENCODER;

    /**
     * One reusable context. add resets written, field and nullable before each value-encoder call,
     * so a nested call overwrites them.
     */
    public final FieldValueEncoder valueContext = new FieldValueEncoder(this, 0);

    /**
     * Not final because writeNested temporarily replaces it with a counting stream.
     */
    public OutputStream out;

    public final HashMap objectEncoders;

    public final HashMap valueEncoders;

    public final MapEntryEncoder fallbackEncoder;

    static {
        HashMap keyProperties = EncoderSupport.mapOf(ProtobufField.class, new ProtobufTagAnnotation(1));
        KEY_FIELD = new FieldDescriptor("key", EncoderSupport.unmodifiable(keyProperties));
        HashMap valueProperties = EncoderSupport.mapOf(ProtobufField.class, new ProtobufTagAnnotation(2));
        VALUE_FIELD = new FieldDescriptor("value", EncoderSupport.unmodifiable(valueProperties));
        ENTRY_ENCODER = new MapEntryEncoder(0);
    }

    public ProtobufWriter(ByteArrayOutputStream out, HashMap objectEncoders,
                          HashMap valueEncoders, MapEntryEncoder fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws EncodingException when the descriptor lacks a ProtobufField property. The cast
     * assumes a ProtobufTagAnnotation instance.
     */
    public static int getTag(FieldDescriptor field) {
        ProtobufField protobuf = (ProtobufField) field.properties.get(ProtobufField.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufTagAnnotation) protobuf).tag;
    }

    // Writes a single value; with nullable set, zero and empty values are skipped.
    public final void add(FieldDescriptor field, Object value, boolean nullable) throws IOException {
        if (value == null) return; // Explicit nulls are ignored

        // A. Handle Text (String)
        if (value instanceof CharSequence) {
            CharSequence text = (CharSequence) value;
            if (nullable && text.length() == 0) return; // Skip empty strings
            // Example: tag 3 gives key 3 << 3 | 2 = 26, one byte. The length that follows counts
            // UTF-8 bytes, so "中" is 3.
            int tag = getTag(field);
            // LENGTH_DELIMITED = 2
            writeVarint32(tag << 3 | 2);

            byte[] bytes = text.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            out.write(bytes);
            return;
        }

        // B. Handle Lists (Repeated)
        if (value instanceof Collection) {
            // Items are written with nullable false, so zero or empty elements are still emitted,
            // one key per item and not packed. An empty collection writes nothing.
            for (Object item : (Collection) value) {
                // Every item is written with the same field descriptor
                add(field, item, false);
            }
            return;
        }

        // C. handle maps
        if (value instanceof Map) {
            // Each entry becomes its own length-delimited message under this field number, even
            // when it encodes to zero bytes.
            for (Object entry : ((Map) value).entrySet()) {
                writeNested(ENTRY_ENCODER, field, entry, false);
            }
            return;
        }

        // D. Handle doubles
        if (value instanceof Double) {
            double doubleValue = (Double) value;
            // -0.0 == 0.0 is true, so negative zero is skipped too.
            if (nullable && doubleValue == 0.0) return;

            // FIXED_64_BIT = 1
            writeVarint32(getTag(field) << 3 | 1);
            out.write(
                    ByteBuffer.allocate(8)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .putDouble(doubleValue)
                            .array()
            );

            return;
        }

        // E. Handle floats
        if (value instanceof Float) {
            float floatValue = (Float) value;
            if (nullable && floatValue == 0.0F) return;

            // FIXED_32_BIT = 5
            writeVarint32(getTag(field) << 3 | 5);
            out.write(
                    ByteBuffer.allocate(4)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .putFloat(floatValue)
                            .array()
            );

            return;
        }

        if (value instanceof Number) {    // all other numbers are written as varints
            // Any other Number is reduced with longValue. Negative values are sign-extended, so -1
            // becomes a ten-byte varint.
            long longValue = ((Number) value).longValue();
            if (nullable && longValue == 0L) return;

            int tag = getTag(field);
            // VARINT = 0
            writeVarint32(tag << 3);
            writeVarint64(longValue);
            return;
        }

        if (value instanceof Boolean) {
            // With nullable set, false is skipped as zero.
            writeVarintField(field, ((Boolean) value) ? 1 : 0, nullable);
            return;
        }

        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (nullable && bytes.length == 0) return;
            int tag = getTag(field);

            // LENGTH_DELIMITED = 2
            writeVarint32(tag << 3 | 2);

            // Write Length
            writeVarint32(bytes.length);

            // Write Payload
            out.write(bytes);
            return;
        }

        // Nested object: use a registered object encoder
        ChainInvoker objectEncoder = (ChainInvoker) objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            writeNested(objectEncoder, field, value, nullable);
            return;
        }

        Encoder valueEncoder = (ValueEncoderFn) valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            FieldValueEncoder context = this.valueContext;
            context.written = false;
            context.field = field;
            context.nullable = nullable;
            valueEncoder.encode(value, context);
            return;
        }

        // Countables and enums are checked after both registries, so a registered encoder wins.
        // They pass nullable true, so a count or ordinal of 0 is skipped even when the caller
        // passed false.
        if (value instanceof Countable) {
            writeVarintField(field, ((Countable) value).count(), true);
            return;
        }

        // Enums are written by their ordinal value
        if (value instanceof Enum) {
            writeVarintField(field, ((Enum) value).ordinal(), true);
            return;
        }

        // FALLBACK: Use the default encoder
        writeNested(fallbackEncoder, field, value, nullable);
    }

    @Override
    public final ValueWriter add(FieldDescriptor field, Object value) throws IOException {
        // The public two-argument form always skips defaults: null, 0, false, and empty strings or
        // arrays.
        add(field, value, true);
        return this;
    }

    //-- Scalar fields; the value is skipped if it is 0 and nullable is set

    public final void writeVarintField(FieldDescriptor field, int value, boolean nullable) throws IOException {
        if (nullable && value == 0) return;

        int tag = getTag(field);
        writeVarint32(tag << 3);
        // Negative ints go through the 32-bit path, so -1 takes five bytes here, against ten on
        // the Number path.
        writeVarint32(value);
    }

    @Override
    public final ValueWriter writeInt64Field(FieldDescriptor field, long value) throws IOException {
        // Zero is always skipped; there is no nullable flag on this path.
        if (value == 0L) return this;
        int tag = getTag(field);
        writeVarint32(tag << 3);
        writeVarint64(value);
        return this;
    }

    /**
     * Writes a nested object with a length prefix.
     * The object is encoded once to measure its size and once more to write it.
     */
    public final void writeNested(ChainInvoker encoder, FieldDescriptor field,
                                  Object value, boolean nullable) throws IOException {
        // 1. Calculate Size
        long length;
        // The finally block restores out even when the encoder throws, so later writes never land
        // in the counter.
        try (CountingOutputStream counter = new CountingOutputStream(0)) {
            counter.byteCount = 0L;
            OutputStream originalOut = out;
            out = counter;
            try {
                encoder.encode(value, this);
            } finally {
                out = originalOut;
            }
            length = counter.byteCount;
        }

        // A message that encodes to zero bytes is dropped only when nullable is set.
        if (nullable && length == 0L) return;

        // 2. Write Data
        int tag = getTag(field);

        writeVarint32(tag << 3 | 2);
        writeVarint64(length);

        // The second pass writes to the real stream. The encoder must produce the same bytes as
        // the measuring pass, or the length prefix will be wrong.
        encoder.encode(value, this);
    }

    // --- Low-Level Primitives ---

    public final void writeVarint32(int value) throws IOException {
        int v = value;
        while (true) {
            // Masking with -0x80 tests for any bit above the low seven. Example: 300 is written as
            // 0xAC 0x02, low group first, with the high bit marking continuation.
            if ((v & -0x80) == 0) {
                out.write(v);
                return;
            } else {
                out.write((v & 0x7F) | 0x80);
                v >>>= 7;
            }
        }
    }

    public final void writeVarint64(long value) throws IOException {
        long v = value;
        while (true) {
            // The same scheme with an unsigned shift, so negative longs always take ten bytes.
            if ((v & -0x80L) == 0L) {
                out.write((int) v);
                return;
            } else {
                out.write((int) ((v & 0x7F) | 0x80));
                v >>>= 7;
            }
        }
    }
}
