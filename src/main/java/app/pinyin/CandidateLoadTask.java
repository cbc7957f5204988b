/*
 * Background step of a Wubi candidate lookup. It runs a CandidateLookupTask under requestId
 * through Defaults.defaults.runAsLookup. It then posts a WubiMergeTask to the service's main
 * handler with the callback id, the original query, the start time, the state and the looked-up
 * snapshot. A lookup that throws turns into a null snapshot rather than an exception, so the merge
 * task is posted in both cases.
 */
package app.pinyin;

import android.os.CancellationSignal;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.ResultKt;

public final class CandidateLoadTask implements Runnable {
    public final AiInputMethodService service;
    public final long requestId;
    public final CancellationSignal cancellationSignal;
    public final WubiLookupSnapshot query;
    public final ResolverPair state;
    public final long callbackId;
    public final long startNanos;

    public CandidateLoadTask(AiInputMethodService service, long requestId, CancellationSignal cancellationSignal, WubiLookupSnapshot query, ResolverPair state, long callbackId, long startNanos) {
        this.service = service;
        this.requestId = requestId;
        this.cancellationSignal = cancellationSignal;
        this.query = query;
        this.state = state;
        this.callbackId = callbackId;
        this.startNanos = startNanos;
    }

    @Override
    public final void run() {
        AiInputMethodService service = this.service;
        long requestId = this.requestId;
        CancellationSignal cancellationSignal = this.cancellationSignal;
        WubiLookupSnapshot query = this.query;
        ResolverPair state = this.state;
        Object result;
        try {
            // The cancellation signal is handed to the lookup task; this method does not check it
            // itself.
            result = (WubiLookupSnapshot) Defaults.defaults.runAsLookup(requestId, new CandidateLookupTask(cancellationSignal, service, query, state));
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        service.mainHandler.post(new WubiMergeTask(this.callbackId, service, query, this.startNanos, state, (WubiLookupSnapshot) (result instanceof kotlin.Result.Failure ? null : result)));
    }
}
