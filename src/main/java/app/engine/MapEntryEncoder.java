/*
 * Writes a map entry for the encoder chain. With kind 0 it adds the entry's key under
 * ProtobufWriter.KEY_FIELD and then its value under VALUE_FIELD to the output ValueWriter. Any
 * other kind refuses with an EncodingException that names the value's class.
 */
package app.engine;

import java.io.IOException;
import java.util.Map;

import encoders.ChainInvoker;
import encoders.EncodingException;
import encoders.ValueWriter;

public final class MapEntryEncoder implements ChainInvoker {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        switch (this.kind) {
            case 0:
                // value must be a Map.Entry and output a ValueWriter; otherwise these casts throw
                // ClassCastException.
                Map.Entry entry = (Map.Entry) value;
                ValueWriter context = (ValueWriter) output;
                Object key = entry.getKey();
                context.add(ProtobufWriter.KEY_FIELD, key);
                context.add(ProtobufWriter.VALUE_FIELD, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
        }
    }
}
