package app.engine;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements S0.d {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(Object value, Object output) throws IOException {
        // Kind 0 writes an entry's key, then its value, under KEY_FIELD and VALUE_FIELD. Every
        // other kind rejects the value, naming its type.
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) value;
                S0.e_2 context = (S0.e_2) output;
                Object key = entry.getKey();
                context.b(ProtobufWriter.KEY_FIELD, key);
                context.b(ProtobufWriter.VALUE_FIELD, entry.getValue());
                return;
            default:
                throw new S0.b_2("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
        }
    }
}
