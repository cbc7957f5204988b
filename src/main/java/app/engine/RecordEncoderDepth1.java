/*
 * A singleton ChainInvoker whose encode always throws the exception built by
 * EncoderSetup.missingEncoder. Loading the class registers a ProtobufField annotation that carries
 * tag 1.
 */
package app.engine;

import app.encoders.ChainInvoker;
import app.helpers.EncoderSetup;

public final class RecordEncoderDepth1 implements ChainInvoker {
    public static final RecordEncoderDepth1 INSTANCE = new RecordEncoderDepth1();

    static {
        EncoderSetup.register(EncoderSetup.annotate(ProtobufField.class, new ProtobufTagAnnotation(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderSetup.missingEncoder(value);
    }
}
