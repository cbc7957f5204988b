/*
 * Supplies one ChainInvoker singleton, and its static initializer registers a nested annotation
 * value with TextFormat the first time the class is initialized.
 */
package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ChainHandler2Bis implements ChainInvoker {
    public static final ChainHandler2Bis INSTANCE = new ChainHandler2Bis();

    static {
        // Runs once at class initialization: ProtobufTagAnnotation(1) wrapped in three ProtobufField annotations,
        // tagged 2 and 3.
        TextFormat.register(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void invoke(Object value, Object target) {
        // Fails on any input by throwing what TextFormat.unsupported returns for value, leaving
        // target unused.
        throw TextFormat.unsupported(value);
    }
}
