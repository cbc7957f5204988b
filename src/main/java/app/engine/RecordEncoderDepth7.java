/*
 * A singleton ChainInvoker whose encode always throws EncoderSetup.missingEncoder's exception.
 * Loading the class registers one ProtobufField annotation chain that is longer than any of the
 * other RecordEncoder classes.
 */
package app.engine;

import app.encoders.ChainInvoker;
import app.helpers.EncoderSetup;

public final class RecordEncoderDepth7 implements ChainInvoker {
    public static final RecordEncoderDepth7 INSTANCE = new RecordEncoderDepth7();

    static {
        Class<ProtobufField> t1 = ProtobufField.class;
        Class<ProtobufField> t2 = ProtobufField.class;
        Class<ProtobufField> t3 = ProtobufField.class;
        Class<ProtobufField> t4 = ProtobufField.class;
        Class<ProtobufField> t5 = ProtobufField.class;
        Class<ProtobufField> t6 = ProtobufField.class;
        Class<ProtobufField> t7 = ProtobufField.class;
        // Read from the inside out: ProtobufTagAnnotation(1), then nextTag with 2 through 8 in
        // order, with annotate on ProtobufField.class around each step, eight annotate calls in
        // all. The locals t1 to t7 are all ProtobufField.class, so swapping them changes nothing,
        // but adding or removing a level shifts every later tag number.
        EncoderSetup.register(EncoderSetup.annotate(ProtobufField.class,
                EncoderSetup.nextTag(EncoderSetup.annotate(t7,
                EncoderSetup.nextTag(EncoderSetup.annotate(t6,
                EncoderSetup.nextTag(EncoderSetup.annotate(t5,
                EncoderSetup.nextTag(EncoderSetup.annotate(t4,
                EncoderSetup.nextTag(EncoderSetup.annotate(t3, EncoderSetup.nextTag(EncoderSetup.annotate(t2, EncoderSetup.nextTag(EncoderSetup.annotate(t1, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)),
                7)), 8)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderSetup.missingEncoder(value);
    }
}
