/*
 * Publishes a finished nine-grid lookup result and posts a follow-up recognition task, but only
 * while the request still matches what was captured at scheduling. run first checks the request
 * generation, isRequestCurrent and lookupInput. It then checks that the keyboard is NINE_GRID and
 * that the lookup pinyin, fuzzy key, state token, layout code and settings still equal the
 * snapshot. Any mismatch returns without effect. When a batch is present it becomes lookupState,
 * the dependent views refresh, and timing may be logged. The follow-up task is then posted for
 * whatever remains of its delay.
 */
package app.pinyin;

import android.os.SystemClock;
import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import collections.ListOps;
import runtime.ParamCheck;

public final class ResultPublisher implements Runnable {
    public final int sessionId;
    public final AiInputMethodService service;
    public final String inputText;
    public final String pinyinText;
    public final Integer fuzzyKey;
    public final int stateToken;
    public final int layoutCode;
    /**
     * Compared with service.lookupSettings through ParamCheck.areEqual, so any difference cancels
     * both the publish and the follow-up post.
     */
    public final Map settingsSnapshot;
    /**
     * Null means there is nothing to install, but the follow-up task is still posted when all
     * checks pass.
     */
    public final T9LookupState pendingBatch;
    public final ResolverPair requestContext;
    public final long startNanos;
    public final long scheduledNanos;
    public final RecognitionTask publishTask;
    public final long delayMs;

    public ResultPublisher(int sessionId, AiInputMethodService service, String inputText, String pinyinText, Integer fuzzyKey, int stateToken, int layoutCode, Map settingsSnapshot, T9LookupState pendingBatch, ResolverPair requestContext, long startNanos, long scheduledNanos, RecognitionTask publishTask, long delayMs) {
        this.sessionId = sessionId;
        this.service = service;
        this.inputText = inputText;
        this.pinyinText = pinyinText;
        this.fuzzyKey = fuzzyKey;
        this.stateToken = stateToken;
        this.layoutCode = layoutCode;
        this.settingsSnapshot = settingsSnapshot;
        this.pendingBatch = pendingBatch;
        this.requestContext = requestContext;
        this.startNanos = startNanos;
        this.scheduledNanos = scheduledNanos;
        this.publishTask = publishTask;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        int sessionId = this.sessionId;
        AiInputMethodService service = this.service;
        String inputText = this.inputText;
        String pinyinText = this.pinyinText;
        Integer fuzzyKey = this.fuzzyKey;
        int stateToken = this.stateToken;
        int layoutCode = this.layoutCode;
        Map settingsSnapshot = this.settingsSnapshot;
        T9LookupState pendingBatch = this.pendingBatch;
        ResolverPair requestContext = this.requestContext;
        long startNanos = this.startNanos;
        long scheduledNanos = this.scheduledNanos;
        RecognitionTask publishTask = this.publishTask;
        long delayMs = this.delayMs;
        if (sessionId == service.requestGeneration && AiInputMethodService.isRequestCurrent(requestContext, service, inputText, sessionId) && ParamCheck.areEqual(service.lookupInput, inputText)) {
            if (service.keyboardType == KeyboardType.NINE_GRID && ParamCheck.areEqual(service.lookupPinyin, pinyinText) && ParamCheck.areEqual(service.lookupFuzzyKey, fuzzyKey) && service.lookupStateToken == stateToken && service.layoutCode() == layoutCode && ParamCheck.areEqual(service.lookupSettings, settingsSnapshot)) {
                if (pendingBatch != null) {
                    // A T9LookupState.copy of pendingBatch, to which requestContext.version is
                    // passed.
                    T9LookupState publishedState = T9LookupState.copy(pendingBatch, null, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, requestContext.version, null, false, null, null, null, null, null, null, null, false, -1, 2147483643);
                    service.lookupState = publishedState;
                    // lookupState is assigned first, so onT9StateChanged and the candidate bar and
                    // composing text refreshes that follow all read the new state.
                    service.onT9StateChanged();
                    service.refreshCandidateBar();
                    service.refreshComposingText();
                    // Level 3 is Log.DEBUG. The line records the key count, row count, uptime, the
                    // hash of the first display candidate, and the milliseconds since startNanos
                    // and since scheduledNanos.
                    if (Log.isLoggable("AiImeTypingPerf", 3)) {
                        int length = inputText.length();
                        int size = pendingBatch.displayCandidates.size();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int hashCode = ((String) ListOps.first(pendingBatch.displayCandidates)).hashCode();
                        long nanoTime = System.nanoTime() - startNanos;
                        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                        long millis = timeUnit.toMillis(nanoTime);
                        long millis2 = timeUnit.toMillis(System.nanoTime() - scheduledNanos);
                        StringBuilder sb = new StringBuilder("t9Engine keys=");
                        sb.append(length);
                        sb.append(" rows=");
                        sb.append(size);
                        sb.append(" publishedMs=");
                        sb.append(uptimeMillis);
                        sb.append(" firstHash=");
                        sb.append(hashCode);
                        sb.append(" workerAndPublishMs=");
                        sb.append(millis);
                        sb.append(" scheduledToPublishMs=");
                        sb.append(millis2);
                        Log.d("AiImeTypingPerf", sb.toString());
                    }
                }
                // Reached whether or not a batch was published.
                service.pendingRecognition = publishTask;
                long nanoTime2 = System.nanoTime() - scheduledNanos;
                TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
                // Waits only for the part of delayMs not yet spent since scheduling. A 120 ms
                // delay with 45 ms elapsed posts after 75 ms, and 150 ms elapsed clamps to 0.
                long millis3 = delayMs - timeUnit2.toMillis(nanoTime2);
                if (millis3 < 0) {
                    millis3 = 0;
                }
                service.mainHandler.postDelayed(publishTask, millis3);
            }
        }
    }
}
