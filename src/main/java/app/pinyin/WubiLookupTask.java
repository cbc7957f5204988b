/*
 * Runs one Wubi lookup for the service and hands a successful snapshot to service.mainHandler. The
 * lookup goes through Defaults.defaults.runAsLookup with a SignalledLookup built from the
 * cancellation signal, text, pinyin, state and candidates. Its outcome is kept in Kotlin's Result
 * form, and on success a SnapshotApplyTask carrying the start time and deadline is posted.
 */
package app.pinyin;

import android.os.CancellationSignal;
import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result.Failure;
import Outcome.ResultExceptions;
import kotlin.ResultKt;

public final class WubiLookupTask implements Runnable {
    public final CancellationSignal cancellationSignal;
    public final List candidates;
    public final long deadlineMs;
    public final String pinyin;
    public final long requestId;
    public final AiInputMethodService service;
    public final ResolverPair state;
    public final String text;
    public final long startMs;

    public WubiLookupTask(AiInputMethodService service, long requestId, CancellationSignal cancellationSignal, String text, String pinyin, ResolverPair state, List candidates, long startMs, long deadlineMs) {
        this.service = service;
        this.requestId = requestId;
        this.cancellationSignal = cancellationSignal;
        this.text = text;
        this.pinyin = pinyin;
        this.state = state;
        this.candidates = candidates;
        this.startMs = startMs;
        this.deadlineMs = deadlineMs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AiInputMethodService service = this.service;
        long id = this.requestId;
        CancellationSignal signal = this.cancellationSignal;
        String text = this.text;
        String pinyin = this.pinyin;
        ResolverPair state = this.state;
        List list = this.candidates;
        Object outcome;
        try {
            // Any throwable, including a cancellation, is caught and wrapped with createFailure,
            // so run never lets a lookup failure escape.
            outcome = (WubiLookupSnapshot) Defaults.defaults.runAsLookup(id, new SignalledLookup(signal, service, text, pinyin, state, list));
        } catch (Throwable failure) {
            outcome = ResultKt.createFailure(failure);
        }
        Throwable error = ResultExceptions.exceptionOrNull(outcome);
        // Cancellations are not logged, whether thrown as CancellationException or signalled
        // through the CancellationSignal; other failures log a warning.
        if (error != null && !(error instanceof CancellationException) && !signal.isCanceled()) {
            Log.w(service.logTag, "Wubi lookup failed", error);
        }
        // A failure or a null snapshot posts nothing, so the service gets no result for this
        // request.
        WubiLookupSnapshot wubiLookupSnapshot = (WubiLookupSnapshot) (outcome instanceof Failure ? null : outcome);
        if (wubiLookupSnapshot != null) {
            service.mainHandler.post(new SnapshotApplyTask(this.startMs, service, pinyin, text, this.deadlineMs, state, wubiLookupSnapshot));
        }
    }
}
