// Stands for ML Kit's MLTaskExecutor: scheduleCallable runs the callable on the background executor.
package app.sdk;

import app.tasks.AsyncResult;

import java.util.concurrent.Callable;

public final class Lazy {
    private static final Lazy INSTANCE = new Lazy();

    public static Lazy instance() {
        return INSTANCE;
    }

    public static AsyncResult create(Callable callable) {
        AsyncResult result = new AsyncResult(callable);
        BackgroundExecutor.INSTANCE.execute(result);
        return result;
    }
}
