/*
 * A singleton ChainInvoker whose encode always throws EncoderSetup.missingEncoder's exception.
 * Loading the class registers a ProtobufField chain whose innermost value is
 * ProtobufTagAnnotation(1), with nextTag applied using 2 and then 3, and annotate wrapping each
 * step. The locals t1 and t2 are both ProtobufField.class.
 */
package app.engine;

import app.encoders.ChainInvoker;
import app.helpers.EncoderSetup;

public final class RecordEncoderDepth2 implements ChainInvoker {
    public static final RecordEncoderDepth2 INSTANCE = new RecordEncoderDepth2();

    static {
        Class<ProtobufField> t1 = ProtobufField.class;
        Class<ProtobufField> t2 = ProtobufField.class;
        EncoderSetup.register(EncoderSetup.annotate(ProtobufField.class, EncoderSetup.nextTag(EncoderSetup.annotate(t2, EncoderSetup.nextTag(EncoderSetup.annotate(t1, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderSetup.missingEncoder(value);
    }
}
