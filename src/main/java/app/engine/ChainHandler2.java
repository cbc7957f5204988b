package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ChainHandler2 implements ChainInvoker {
    public static final ChainHandler2 INSTANCE = new ChainHandler2();

    static {
        // Runs once at class initialization: ChainStep(1) wrapped in three ChainRoot annotations,
        // tagged 2 and 3.
        TextFormat.register(TextFormat.annotate(ChainRoot.class,
                TextFormat.tag(TextFormat.annotate(ChainRoot.class,
                TextFormat.tag(TextFormat.annotate(ChainRoot.class, new ChainStep(1)), 2)), 3)));
    }

    @Override
    public final void invoke(Object value, Object target) {
        throw TextFormat.unsupported(value);
    }
}
