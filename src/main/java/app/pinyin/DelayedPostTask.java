/*
 * Posts a recognition task to the service's main handler after a delay, but only if the request
 * that scheduled it is still current. run checks that its session id still equals
 * requestGeneration, that isRequestCurrent accepts the captured context and source text, and that
 * scheduledInput still equals expectedInput. If any check fails, run returns without changing the
 * service.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import runtime.ParamCheck;

public final class DelayedPostTask implements Runnable {
    public final int sessionId;
    public final AiInputMethodService service;
    public final String expectedInput;
    public final RecognitionTask task;
    public final long delayMs;
    public final ResolverPair requestContext;
    public final String sourceText;

    public DelayedPostTask(int sessionId, AiInputMethodService service, String expectedInput, RecognitionTask task, long delayMs, ResolverPair requestContext, String sourceText) {
        this.sessionId = sessionId;
        this.service = service;
        this.expectedInput = expectedInput;
        this.task = task;
        this.delayMs = delayMs;
        this.requestContext = requestContext;
        this.sourceText = sourceText;
    }

    @Override
    public final void run() {
        int sessionId = this.sessionId;
        AiInputMethodService service = this.service;
        String expectedInput = this.expectedInput;
        RecognitionTask task = this.task;
        long delayMs = this.delayMs;
        ResolverPair requestContext = this.requestContext;
        String sourceText = this.sourceText;
        // A changed generation drops this task without touching pendingRecognition.
        if (sessionId != service.requestGeneration) {
            return;
        }
        if (AiInputMethodService.isRequestCurrent(requestContext, service, sourceText, sessionId) && ParamCheck.areEqual(service.scheduledInput, expectedInput)) {
            RecognitionTask scheduled = task;
            // The task is recorded as pending before it is posted, so the service already refers
            // to the queued task while the delay runs.
            service.pendingRecognition = scheduled;
            service.mainHandler.postDelayed(scheduled, delayMs);
        }
    }
}
