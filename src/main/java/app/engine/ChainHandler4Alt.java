package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ChainHandler4Alt implements ChainInvoker {
    public static final ChainHandler4Alt INSTANCE = new ChainHandler4Alt();

    static {
        // Runs once at class initialization: ProtobufTagAnnotation(1) wrapped in four ProtobufField annotations,
        // tagged 2 through 4 from the inside out.
        TextFormat.register(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void invoke(Object value, Object target) {
        throw TextFormat.unsupported(value);
    }
}
