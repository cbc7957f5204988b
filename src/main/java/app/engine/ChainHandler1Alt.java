package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ChainHandler1Alt implements ChainInvoker {
    public static final ChainHandler1Alt INSTANCE = new ChainHandler1Alt();

    static {
        // Runs once at class initialization: ProtobufTagAnnotation(1) wrapped in two ProtobufField annotations,
        // the outer one tagged 2.
        TextFormat.register(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public final void invoke(Object value, Object target) {
        throw TextFormat.unsupported(value);
    }
}
