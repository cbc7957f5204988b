/*
 * A singleton ChainInvoker whose encode always throws EncoderSetup.missingEncoder's exception.
 * Loading the class registers one ProtobufField annotation chain.
 */
package app.engine;

import app.encoders.ChainInvoker;
import app.helpers.EncoderSetup;

public final class RecordEncoderDepth4 implements ChainInvoker {
    public static final RecordEncoderDepth4 INSTANCE = new RecordEncoderDepth4();

    static {
        Class<ProtobufField> t1 = ProtobufField.class;
        Class<ProtobufField> t2 = ProtobufField.class;
        Class<ProtobufField> t3 = ProtobufField.class;
        Class<ProtobufField> t4 = ProtobufField.class;
        // Read from the inside out: ProtobufTagAnnotation(1), then nextTag with 2, 3, 4 and 5,
        // with annotate on ProtobufField.class around each step, five annotate calls in all. The
        // locals t1 to t4 are all ProtobufField.class, so their order does not change the result.
        EncoderSetup.register(EncoderSetup.annotate(ProtobufField.class,
                EncoderSetup.nextTag(EncoderSetup.annotate(t4,
                EncoderSetup.nextTag(EncoderSetup.annotate(t3, EncoderSetup.nextTag(EncoderSetup.annotate(t2, EncoderSetup.nextTag(EncoderSetup.annotate(t1, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderSetup.missingEncoder(value);
    }
}
