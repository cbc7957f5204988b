package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ChainHandler1 implements ChainInvoker {
    public static final ChainHandler1 INSTANCE = new ChainHandler1();

    static {
        // Runs once at class initialization: ProtobufTagAnnotation(1) in a single ProtobufField annotation, with
        // no tag.
        TextFormat.register(TextFormat.annotate(ProtobufField.class, new ProtobufTagAnnotation(1)));
    }

    @Override
    public final void invoke(Object value, Object target) {
        throw TextFormat.unsupported(value);
    }
}
