/*
 * A singleton ChainInvoker whose encode always throws EncoderSetup.missingEncoder's exception.
 * Loading the class registers a ProtobufField chain built from ProtobufTagAnnotation(1) with
 * nextTag 2, the same shape as RecordEncoderDepth1B.
 */
package app.engine;

import app.encoders.ChainInvoker;
import app.helpers.EncoderSetup;

public final class RecordEncoderDepth1C implements ChainInvoker {
    public static final RecordEncoderDepth1C INSTANCE = new RecordEncoderDepth1C();

    static {
        Class<ProtobufField> t1 = ProtobufField.class;
        EncoderSetup.register(EncoderSetup.annotate(ProtobufField.class, EncoderSetup.nextTag(EncoderSetup.annotate(t1, new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderSetup.missingEncoder(value);
    }
}
