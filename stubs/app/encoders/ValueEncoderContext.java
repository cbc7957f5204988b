// Stands for com.google.firebase.encoders.ValueEncoderContext (shaded copy), the members implemented.
package app.encoders;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext addString(String value) throws IOException;

    ValueEncoderContext addBoolean(boolean value) throws IOException;
}
