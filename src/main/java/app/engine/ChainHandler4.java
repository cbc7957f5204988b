/*
 * Supplies a single shared ChainInvoker whose class initialization, triggered for instance by
 * first touching INSTANCE, registers one deeply nested annotation value with TextFormat. The
 * invoker itself does no work on its arguments.
 */
package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ChainHandler4 implements ChainInvoker {
    public static final ChainHandler4 INSTANCE = new ChainHandler4();

    static {
        // Runs once at class initialization: registers ProtobufTagAnnotation(1) wrapped in seven ProtobufField
        // annotations, tagged 2 through 7 from the inside out.
        TextFormat.register(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class,
                TextFormat.tag(TextFormat.annotate(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)),
                7)));
    }

    @Override
    public final void invoke(Object value, Object target) {
        // invoke never returns: it throws the Throwable that TextFormat.unsupported builds from
        // value, and target is ignored, so any caller reaching this handler gets an exception.
        throw TextFormat.unsupported(value);
    }
}
