/*
 * Ties a coroutine body to a job. The constructor links the job to the parent found in the given
 * context and builds a context that carries this coroutine. start launches the block in one of
 * four modes, and every result comes back through resumeWith, which drives the job toward
 * completion. When the job finishes, onCompletion passes either the success value or the failure
 * cause to the overridable hooks.
 */
package coroutine;

import app.engine.MatchRequest;
import app.engine.ContinuationsKt;
import kotlin.ResultKt;

import context.ExecutionContext;
import context.Resumable;
import continuations.ContinuationBase;
import core.ResultExceptions;
import kotlin.Unit;
import errors.NoWhenBranchMatched;
import functions.BiTransformer;
import internal.CoroutineInternals;
import runtime.ArityCheck;
import suspension.SuspendMarker;

public abstract class AbstractCoroutine extends UpdateCheckTask implements Resumable, Scope {
    public final ExecutionContext context;

    public AbstractCoroutine(ExecutionContext parentContext, boolean active) {
        super(active);
        // The parent link is made from parentContext before context is assigned; the new context
        // then holds this coroutine as its job element.
        initParentJob((JobElement) parentContext.get(JobKey.INSTANCE));
        this.context = parentContext.plus(this);
    }

    @Override
    public final ExecutionContext getContext() { return context; }

    @Override
    public final ExecutionContext getScopeContext() { return context; }

    @Override
    public final void handleException(NoWhenBranchMatched cause) {
        JobUtils.handleException(context, cause);
    }

    public void onCancelled(Throwable cause, boolean handled) {
    }

    @Override
    public final String cancellationMessage() {
        return getClass().getSimpleName() + " was cancelled";
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable cause = ResultExceptions.exceptionOrNull(result);
        // A failed result is wrapped as an error state with the handled flag false, so both
        // outcomes go through the same completion call.
        result = makeCompleting(cause == null ? result : new CompletedWithError(cause, false));
        // If the job is already completing, a second resume is dropped and afterResume is not
        // called.
        if (result == JobUtils.COMPLETING_ALREADY) return;
        afterResume(result);
    }

    @Override
    public final void onCompletion(Object state) {
        if (state instanceof CompletedWithError) {
            CompletedWithError failure = (CompletedWithError)state;
            onCancelled(failure.cause, CompletedWithError.HANDLED.get(failure) != 0);
        } else {
            onSuccess(state);
        }
    }

    public void onSuccess(Object value) {}

    /**
     * Ordinal 0 starts through startCancellable, and ordinal 1 does no work here. Ordinal 2
     * creates the continuation and resumes it through its interceptor, while ordinal 3 runs the
     * block on the calling thread. Any other ordinal throws NoWhenBranchMatched.
     */
    public final void start(StartMode mode, AbstractCoroutine receiver, BiTransformer block) {
        if (mode.ordinal() != 0) {
            if (mode.ordinal() != 1) {
                if (mode.ordinal() != 2) {
                    if (mode.ordinal() != 3) {
                        throw new NoWhenBranchMatched();
                    }

                    Object result;
                    try {
                        ExecutionContext context = this.context;
                        Object oldValue = CoroutineInternals.updateThreadContext(context, (Object)null);

                        try {
                            // The arity check sits inside the try, so a block of the wrong shape
                            // is reported as a failed result rather than thrown to the caller.
                            ArityCheck.check(2, block);
                            result = block.transform(receiver, this);
                        } finally {
                            CoroutineInternals.restoreThreadContext(context, oldValue);
                        }
                    } catch (Throwable failure) {
                        this.resumeWith(ResultKt.createFailure(failure));
                        return;
                    }

                    // A suspended block resumes this coroutine later, so only an immediate value
                    // is passed on here.
                    if (result != SuspendMarker.COROUTINE_SUSPENDED) {
                        this.resumeWith(result);
                    }
                } else {
                    ContinuationBase base = (ContinuationBase)block;
                    ContinuationsKt.intercepted(base.create(receiver, this)).resumeWith(Unit.INSTANCE);
                }
            }
        } else {
            MatchRequest.startCancellable(block, receiver, this);
        }
    }
}
