/*
 * Implements ExecutorService purely by forwarding: each method casts this to DelegatingExecutor
 * and calls the same method on its delegate field, returning the delegate's result and letting its
 * exceptions pass through. No state is kept here, so shutdown status, queued tasks and futures all
 * belong to the delegate. A concrete subclass must extend DelegatingExecutor, or the first call
 * fails with ClassCastException. The methods are final, so subclasses cannot change the
 * forwarding.
 */
package app.engine;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.concurrent.DelegatingExecutor;

public abstract class DelegatingExecutorService implements ExecutorService {
    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Blocks on the delegate for up to timeout in timeUnit units; true means the delegate
        // terminated in time.
        return ((DelegatingExecutor) this).delegate.awaitTermination(timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection) throws InterruptedException {
        return ((DelegatingExecutor) this).delegate.invokeAll(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return ((DelegatingExecutor) this).delegate.invokeAny(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return ((DelegatingExecutor) this).delegate.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return ((DelegatingExecutor) this).delegate.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        ((DelegatingExecutor) this).delegate.shutdown();
    }

    /**
     * Returns the delegate's list of tasks that never started; this wrapper keeps no queue of its
     * own.
     */
    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        return ((DelegatingExecutor) this).delegate.shutdownNow();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        return ((DelegatingExecutor) this).delegate.submit(runnable);
    }

    /**
     * toString forwards too, so logs show the delegate's text rather than this wrapper's.
     */
    @Override
    public final String toString() {
        return ((DelegatingExecutor) this).delegate.toString();
    }

    /**
     * The timed variants pass timeout and timeUnit through unchanged, so the delegate alone
     * handles expiry and cancellation.
     */
    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return ((DelegatingExecutor) this).delegate.invokeAll(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return ((DelegatingExecutor) this).delegate.invokeAny(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object value) {
        return ((DelegatingExecutor) this).delegate.submit(runnable, value);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        return ((DelegatingExecutor) this).delegate.submit(callable);
    }
}
