/*
 * Keeps one shared ChainInvoker instance; the registration with TextFormat happens as a side
 * effect of class initialization, not of any call to invoke.
 */
package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ChainHandler5 implements ChainInvoker {
    public static final ChainHandler5 INSTANCE = new ChainHandler5();

    static {
        // Runs once at class initialization: ProtobufTagAnnotation(1) wrapped in six ProtobufField annotations,
        // tagged 2 through 6 from the inside out.
        TextFormat.register(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void invoke(Object value, Object target) {
        // Always ends in a throw built by TextFormat.unsupported from value; target is never
        // consulted.
        throw TextFormat.unsupported(value);
    }
}
