/*
 * Runs one T9 candidate lookup on a worker thread for AiInputMethodService and hands the result
 * back through the main handler. The mode value doubles as the lookup generation: the task gives
 * up whenever mode no longer matches service.lookupGeneration or isLookupCurrent rejects the
 * request and digits. While running, it publishes its context in the service's thread-locals and
 * runs a CandidateTask through the shared guard. It then posts either a NineGridPopupTask, while
 * the state is still loading, or a CandidateUpdateTask with the finished state. Every exit,
 * including cancellation and errors, performs the same cleanup sequence.
 */
package app.pinyin;

import android.os.CancellationSignal;
import android.os.OperationCanceledException;
import android.os.Trace;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Map;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Ref;

public final class T9LookupTask implements Runnable {
    public final AiInputMethodService service;
    public final int mode;
    public final ResolverPair request;
    public final Map options;
    public final int limit;
    public final long delay;
    public final String digits;
    public final String key;
    public final T9LookupState layout;
    public final androidx.lifecycle.F_2 owner;
    public final String text;
    public final Integer candidateId;
    public final int depth;
    public final long startTime;
    public final CancellationSignal cancellationSignal;

    public T9LookupTask(AiInputMethodService service, int mode, ResolverPair request, Map options, int limit, long delay, String digits, String key, T9LookupState layout, androidx.lifecycle.F_2 owner, String text, Integer candidateId, int depth, long startTime, CancellationSignal cancellationSignal) {
        this.service = service;
        this.mode = mode;
        this.request = request;
        this.options = options;
        this.limit = limit;
        this.delay = delay;
        this.digits = digits;
        this.key = key;
        this.layout = layout;
        this.owner = owner;
        this.text = text;
        this.candidateId = candidateId;
        this.depth = depth;
        this.startTime = startTime;
        this.cancellationSignal = cancellationSignal;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        AiInputMethodService service = this.service;
        ResolverPair request = this.request;
        // Cleanup clears this field only while it still holds this thread, because a later task
        // may have overwritten it in the meantime.
        Thread thread = service.lookupThread = Thread.currentThread();
        // Each exit path below ends this section exactly once, because Trace sections must be
        // balanced on the thread that began them.
        Trace.beginSection("T9/lookup");
        try {
            try {
                // Checked before any work is done: a newer generation, a stale request or a
                // pending interrupt ends the task with cleanup only.
                if (mode != service.lookupGeneration || !AiInputMethodService.isLookupCurrent(request, service, this.digits, mode) || thread.isInterrupted()) {
                    Trace.endSection();
                    service.lookupGenerationLocal.remove();
                    service.lookupRequestLocal.remove();
                    // finishLookup runs after the generation and request locals are cleared but
                    // before the options, limit and two handler locals are. Code it calls
                    // therefore still sees only the latter, and the same order repeats on every
                    // exit path.
                    service.finishLookup(request.version, this.digits, mode);
                    service.lookupOptionsLocal.remove();
                    service.lookupLimitLocal.remove();
                    service.mergeStepLocal.remove();
                    service.sourceDigitsLocal.remove();
                    if (service.lookupThread == thread) {
                        service.lookupThread = null;
                    }
                    // Clears any interrupt flag so it does not carry over into later work on this
                    // thread.
                    Thread.interrupted();
                    return;
                }
                // These thread-locals let code called during the lookup on this thread read the
                // current generation, request, options, limit and merge handlers without having
                // them passed down.
                service.lookupGenerationLocal.set(mode);
                service.lookupRequestLocal.set(request);
                service.lookupOptionsLocal.set(this.options);
                service.lookupLimitLocal.set(this.limit);
                service.mergeStepLocal.set(new CandidateMergeStep(mode, this.depth, this.limit, this.startTime, this.owner, service, this.candidateId, this.digits, this.text, this.options, this.layout, request));
                service.sourceDigitsLocal.set(new SourceDigitsHandler(mode, this.depth, this.limit, this.startTime, this.owner, service, this.candidateId, this.digits, this.text, this.options, this.layout, request));
                long nanoTime = System.nanoTime();
                // The start time sits in a mutable holder shared with CandidateTask and later
                // CandidateUpdateTask, while nanoTime keeps the original value.
                Ref.LongRef timing = new Ref.LongRef();
                timing.element = nanoTime;
                NativeLookupGuard lookupGuard = SharedHolder.instance;
                CandidateTask candidateTask = new CandidateTask(this.cancellationSignal, service, this.digits, this.text, this.candidateId, timing, this.layout, this.depth, this.limit, mode, this.options, request);
                // The guard runs candidateTask with the given delay and returns its state. The two
                // cancellation exception types are caught below and treated as a quiet stop.
                T9LookupState state = (T9LookupState) lookupGuard.runAsLookup(this.delay, candidateTask);
                // Checked again after the lookup, since the generation or request may have changed
                // while it ran. A stale state is discarded, neither cached nor posted.
                if (mode != service.lookupGeneration || !AiInputMethodService.isLookupCurrent(request, service, this.digits, mode) || thread.isInterrupted()) {
                    Trace.endSection();
                    service.lookupGenerationLocal.remove();
                    service.lookupRequestLocal.remove();
                    service.finishLookup(request.version, this.digits, mode);
                    service.lookupOptionsLocal.remove();
                    service.lookupLimitLocal.remove();
                    service.mergeStepLocal.remove();
                    service.sourceDigitsLocal.remove();
                    if (service.lookupThread == thread) {
                        service.lookupThread = null;
                    }
                    Thread.interrupted();
                    return;
                }
                // A state that is still loading is neither cached nor shown. The popup task is
                // posted instead and the task stops.
                if (state.loading) {
                    service.mainHandler.post(new NineGridPopupTask(mode, service, this.key, request, this.digits));
                    Trace.endSection();
                    service.lookupGenerationLocal.remove();
                    service.lookupRequestLocal.remove();
                    service.finishLookup(request.version, this.digits, mode);
                    service.lookupOptionsLocal.remove();
                    service.lookupLimitLocal.remove();
                    service.mergeStepLocal.remove();
                    service.sourceDigitsLocal.remove();
                    if (service.lookupThread == thread) {
                        service.lookupThread = null;
                    }
                    Thread.interrupted();
                    return;
                }
                // Empty section that serves only as a marker in traces.
                Trace.beginSection("T9/ready");
                Trace.endSection();
                // This last check only asks isLookupCurrent; generation and interrupt are not
                // rechecked here.
                if (!AiInputMethodService.isLookupCurrent(request, service, this.digits, mode)) {
                    Trace.endSection();
                    service.lookupGenerationLocal.remove();
                    service.lookupRequestLocal.remove();
                    service.finishLookup(request.version, this.digits, mode);
                    service.lookupOptionsLocal.remove();
                    service.lookupLimitLocal.remove();
                    service.mergeStepLocal.remove();
                    service.sourceDigitsLocal.remove();
                    if (service.lookupThread == thread) {
                        service.lookupThread = null;
                    }
                    Thread.interrupted();
                    return;
                }
                if (!state.loading) {
                    // The state is stored as the map key with this.key as the value. Writes take
                    // the resultCache monitor, so readers elsewhere must synchronize on the same
                    // object.
                    synchronized (service.resultCache) {
                        service.resultCache.put(state, this.key);
                    }
                }
                service.mainHandler.post(new CandidateUpdateTask(service, this.key, mode, this.digits, this.text, this.candidateId, this.depth, this.limit, this.options, nanoTime, this.startTime, timing, state, request));
                Trace.endSection();
                service.lookupGenerationLocal.remove();
                service.lookupRequestLocal.remove();
                service.finishLookup(request.version, this.digits, mode);
                service.lookupOptionsLocal.remove();
                service.lookupLimitLocal.remove();
                service.mergeStepLocal.remove();
                service.sourceDigitsLocal.remove();
                if (service.lookupThread == thread) {
                    service.lookupThread = null;
                }
                Thread.interrupted();
            } catch (OperationCanceledException | CancellationException cancelled) {
                Trace.endSection();
                service.lookupGenerationLocal.remove();
                service.lookupRequestLocal.remove();
                service.finishLookup(request.version, this.digits, mode);
                service.lookupOptionsLocal.remove();
                service.lookupLimitLocal.remove();
                service.mergeStepLocal.remove();
                service.sourceDigitsLocal.remove();
                if (service.lookupThread == thread) {
                    service.lookupThread = null;
                }
                Thread.interrupted();
            }
        } catch (Throwable error) {
            Trace.endSection();
            service.lookupGenerationLocal.remove();
            service.lookupRequestLocal.remove();
            service.finishLookup(request.version, this.digits, mode);
            service.lookupOptionsLocal.remove();
            service.lookupLimitLocal.remove();
            service.mergeStepLocal.remove();
            service.sourceDigitsLocal.remove();
            if (service.lookupThread == thread) {
                service.lookupThread = null;
            }
            Thread.interrupted();
            throw error;
        }
    }
}
