// Stands for com.google.firebase.encoders.Encoder (shaded copy): encodes a value into a context.
package encoders;

import java.io.IOException;

public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}
