/*
 * Background job that runs one T9 dictionary lookup and hands the result to the main thread. run
 * tags the service with this task's version and snapshot and runs the lookup under the given
 * generation. It posts a ResultPublisher only if the lookup is still current; a failure instead
 * posts a DelayedPostTask that retries with retryKeys. Whatever happens, the finally block logs
 * timing, clears the tags, tells the service the lookup finished and clears the interrupt flag.
 */
package app.pinyin;

import android.os.CancellationSignal;
import android.os.OperationCanceledException;
import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class T9LookupTask2 implements Runnable {
    public final long retryDeadline;
    public final ResolverPair snapshot;
    public final AiInputMethodService service;
    public final String sourceText;
    public final int version;
    public final Map stateCache;
    public final long generation;
    public final String keys;
    public final long enqueuedAt;
    public final CancellationSignal cancellationSignal;
    public final T9LookupState previousState;
    public final androidx.lifecycle.F_2 lifecycleSource;
    public final String retryKeys;
    public final Integer requestedIndex;
    public final int rangeStart;
    public final int rangeEnd;
    public final RecognitionTask recognitionTask;

    public T9LookupTask2(AiInputMethodService service, int version, ResolverPair snapshot, long generation, String keys, long enqueuedAt, CancellationSignal cancellationSignal, T9LookupState previousState, androidx.lifecycle.F_2 lifecycleSource, String sourceText, Integer requestedIndex, int rangeStart, int rangeEnd, Map stateCache, RecognitionTask recognitionTask, long retryDeadline, String retryKeys) {
        this.service = service;
        this.version = version;
        this.snapshot = snapshot;
        this.generation = generation;
        this.keys = keys;
        this.enqueuedAt = enqueuedAt;
        this.cancellationSignal = cancellationSignal;
        this.previousState = previousState;
        this.lifecycleSource = lifecycleSource;
        this.sourceText = sourceText;
        this.requestedIndex = requestedIndex;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.stateCache = stateCache;
        this.recognitionTask = recognitionTask;
        this.retryDeadline = retryDeadline;
        this.retryKeys = retryKeys;
    }

    @Override
    public final void run() {
        long startedAt = System.nanoTime();
        int resultRows = 0;
        // Stays "cancelled" unless the result is accepted or an error occurs, so a finished but
        // stale result is also logged as cancelled.
        String outcome = "cancelled";
        // Set before the lookup and removed in finally, so these values are in place only while
        // this task runs, on every path.
        service.t9LookupVersion.set(version);
        service.t9LookupSnapshot.set(snapshot);
        try {
            T9LookupState result = (T9LookupState) SharedHolder.instance.runAsLookup(generation, new DictionaryLoader(cancellationSignal, service, keys, previousState, lifecycleSource));
            // Publication needs three checks to pass: the service's current T9 version still
            // equals this task's, isT9LookupCurrent accepts the snapshot and keys, and the thread
            // is not interrupted. If any check fails, the result is dropped without posting.
            if (version == service.currentT9Version && AiInputMethodService.isT9LookupCurrent(snapshot, service, keys, version)
                    && !Thread.currentThread().isInterrupted()) {
                outcome = result == null ? "empty" : "ready";
                // A null result is still posted and marked "empty"; rows counts displayCandidates
                // only when both the result and its list are non-null.
                if (result != null) {
                    List list = result.displayCandidates;
                    if (list != null) {
                        resultRows = list.size();
                    }
                }
                service.mainHandler.post(new ResultPublisher(version, service, keys, sourceText, requestedIndex, rangeStart, rangeEnd, stateCache, result, snapshot, startedAt, enqueuedAt, recognitionTask, retryDeadline));
            }
        } catch (OperationCanceledException | CancellationException e) {
            // A cancelled lookup is only reported by the timing log below.
        } catch (Exception e) {
            outcome = "error";
            // Any other exception posts a retry on the main handler, using retryKeys and
            // retryDeadline, instead of a result.
            Log.w("AiInputMethodService", "T9 early decoder failed; retrying authoritative lookup", e);
            service.mainHandler.post(new DelayedPostTask(version, service, retryKeys, recognitionTask, retryDeadline, snapshot, keys));
        } finally {
            if (Log.isLoggable("AiImeTypingPerf", 3)) {
                // Both times are nanosecond differences divided by 1,000,000 to give milliseconds,
                // e.g. 2,500,000 ns logs as 2.5. Level 3 is Log.DEBUG.
                Log.d("AiImeTypingPerf", "t9Resident version=" + version + " generation=" + generation + " keys=" + keys.length() + " outcome=" + outcome + " rows=" + resultRows + " queueMs=" + (((double) (startedAt - enqueuedAt)) / 1000000.0d) + " computeMs=" + (((double) (System.nanoTime() - startedAt)) / 1000000.0d));
            }
            service.t9LookupVersion.remove();
            service.t9LookupSnapshot.remove();
            service.finishT9Lookup(snapshot.version, keys, version);
            // Clears any interrupt left on this thread so it does not carry over into the next job
            // the thread runs.
            Thread.interrupted();
        }
    }
}
