package app.engine;

import app.encoders.ChainInvoker;
import app.helpers.EncoderSetup;

/**
 * Its tag chain is registered when the class initialises. encode never succeeds.
 */
public final class RecordEncoderDepth7 implements ChainInvoker {
    public static final RecordEncoderDepth7 INSTANCE = new RecordEncoderDepth7();

    static {
        Class<FieldTag> t1 = FieldTag.class;
        Class<FieldTag> t2 = FieldTag.class;
        Class<FieldTag> t3 = FieldTag.class;
        Class<FieldTag> t4 = FieldTag.class;
        Class<FieldTag> t5 = FieldTag.class;
        Class<FieldTag> t6 = FieldTag.class;
        Class<FieldTag> t7 = FieldTag.class;
        // Tags run 1 through 8 from the innermost annotate call outward, with each nextTag level
        // supplying the next number.
        EncoderSetup.register(EncoderSetup.annotate(FieldTag.class,
                EncoderSetup.nextTag(EncoderSetup.annotate(t7,
                EncoderSetup.nextTag(EncoderSetup.annotate(t6,
                EncoderSetup.nextTag(EncoderSetup.annotate(t5,
                EncoderSetup.nextTag(EncoderSetup.annotate(t4,
                EncoderSetup.nextTag(EncoderSetup.annotate(t3, EncoderSetup.nextTag(EncoderSetup.annotate(t2, EncoderSetup.nextTag(EncoderSetup.annotate(t1, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)),
                7)), 8)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // This always throws, whatever the value.
        throw EncoderSetup.missingEncoder(value);
    }
}
