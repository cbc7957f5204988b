package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ChainHandler1Alt implements ChainInvoker {
    public static final ChainHandler1Alt INSTANCE = new ChainHandler1Alt();

    static {
        // Runs once at class initialization: ChainStep(1) wrapped in two ChainRoot annotations,
        // the outer one tagged 2.
        TextFormat.register(TextFormat.annotate(ChainRoot.class,
                TextFormat.tag(TextFormat.annotate(ChainRoot.class, new ChainStep(1)), 2)));
    }

    @Override
    public final void invoke(Object value, Object target) {
        throw TextFormat.unsupported(value);
    }
}
