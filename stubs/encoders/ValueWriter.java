// Stands for com.google.firebase.encoders.ObjectEncoderContext (shaded copy), the members the writer implements.
package encoders;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter add(FieldDescriptor field, Object value) throws IOException;

    ValueWriter writeInt64Field(FieldDescriptor field, long value) throws IOException;
}
