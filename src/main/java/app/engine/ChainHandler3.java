package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ChainHandler3 implements ChainInvoker {
    public static final ChainHandler3 INSTANCE = new ChainHandler3();

    static {
        // Runs once at class initialization: ProtobufTagAnnotation(1) wrapped in five ProtobufField annotations,
        // tagged 2 through 5 from the inside out.
        TextFormat.register(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void invoke(Object value, Object target) {
        throw TextFormat.unsupported(value);
    }
}
