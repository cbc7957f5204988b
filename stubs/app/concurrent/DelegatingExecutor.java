// Stands for a library forwarding executor: every call goes to the wrapped ExecutorService.
package app.concurrent;

import app.engine.DelegatingExecutorService;

import java.util.concurrent.ExecutorService;

public class DelegatingExecutor extends DelegatingExecutorService {
    public final ExecutorService delegate;

    public DelegatingExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
