package app.engine;

import app.encoders.ChainInvoker;
import app.helpers.EncoderSetup;

public final class RecordEncoderDepth2 implements ChainInvoker {
    public static final RecordEncoderDepth2 INSTANCE = new RecordEncoderDepth2();

    static {
        Class<FieldTag> t1 = FieldTag.class;
        Class<FieldTag> t2 = FieldTag.class;
        // Tags 1 through 3, innermost first, are registered when the class initialises.
        EncoderSetup.register(EncoderSetup.annotate(FieldTag.class, EncoderSetup.nextTag(EncoderSetup.annotate(t2, EncoderSetup.nextTag(EncoderSetup.annotate(t1, new FieldTagValue(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // This always throws for any value.
        throw EncoderSetup.missingEncoder(value);
    }
}
