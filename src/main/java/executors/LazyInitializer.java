/*
 * Each invoke builds a fresh single-thread executor. Its only worker thread is named AiImeT9Trace
 * and marked daemon. The kind field is not consulted.
 */
package executors;

import java.util.concurrent.Executors;

/**
 * Initializer of a lazy value, picked by kind; kind 7 supplies the single daemon thread that
 * ImeTrace logs on.
 */
public final class LazyInitializer implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "AiImeT9Trace");
            // A daemon thread does not keep the JVM alive on its own.
            thread.setDaemon(true);
            return thread;
        });
    }
}
