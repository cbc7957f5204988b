// Stands for ML Kit's second shaded ProtobufDataEncoderContext: the members FieldValueEncoder calls.
package app.vision;

import encoders.FieldDescriptor;
import encoders.ValueWriter;

import java.io.IOException;

public interface VisionEncoderContext extends ValueWriter {
    void writeValue(FieldDescriptor field, Object value, boolean nullable) throws IOException;

    void writeVarintField(FieldDescriptor field, int value, boolean nullable) throws IOException;
}
