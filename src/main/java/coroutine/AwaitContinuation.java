/*
 * Cancellable continuation that waits on a job and, when cancelled, reports the awaited job's own
 * failure where one exists.
 */
package coroutine;

import context.Resumable;

public final class AwaitContinuation extends CancellableTask {
    public final AwaitedJob job;

    public AwaitContinuation(Resumable delegate, AwaitedJob job) {
        super(1, delegate);
        this.job = job;
    }

    @Override
    public final Throwable cancellationCause(UpdateCheckTask parent) {
        Object state = job.getState();
        if (state instanceof FinishingState) {
            Throwable rootCause = ((FinishingState)state).getRootCause();
            if (rootCause != null) {
                return rootCause;
            }
        }
        if (state instanceof CompletedWithError) {
            return ((CompletedWithError)state).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }
}
