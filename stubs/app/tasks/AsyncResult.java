// Stands for the GMS Task that ML Kit's task executor returns.
package app.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class AsyncResult extends FutureTask {
    public AsyncResult(Callable callable) {
        super(callable);
    }

    public boolean isSuccessful() {
        if (!isDone() || isCancelled()) {
            return false;
        }
        try {
            get();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null if the task is unfinished or failed, where a GMS Task's getResult throws.
     */
    public Object getResult() {
        if (!isDone()) {
            return null;
        }
        try {
            return get();
        } catch (Exception e) {
            return null;
        }
    }
}
