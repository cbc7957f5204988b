package app.pinyin;

import android.view.ViewTreeObserver;

import app.engine.TraceLogger;

import com.minotec.aiinputmethod.AiInputMethodService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs on every draw pass, so the work here stays small. The secondaryFullTrace and draggingItemId markers
 * ensure each record is reported at most once.
 */
public final class DrawUpdateListener implements ViewTreeObserver.OnDrawListener {
    public final CandidateAdapter3 state;
    public final AiInputMethodService service;

    public DrawUpdateListener(CandidateAdapter3 state, AiInputMethodService service) {
        this.state = state;
        this.service = service;
    }

    @Override
    public final void onDraw() {
        CandidateAdapter3 candidateAdapter3 = this.state;
        Publication2 publication2 = candidateAdapter3.fullTrace;
        AiInputMethodService aiInputMethodService = this.service;
        // Report each record once, when the drawn state matches it.
        if (publication2 != null && publication2 != candidateAdapter3.secondaryFullTrace && publication2.keyId == aiInputMethodService.traceKeyId && publication2.version == aiInputMethodService.traceVersion && Intrinsics.areEqual(publication2.input, aiInputMethodService.traceInput)) {
            candidateAdapter3.secondaryFullTrace = publication2;
            TraceLogger.logTrace(publication2, true);
        }
        Publication traceRecord = candidateAdapter3.t9Trace;
        if (traceRecord != null) {
            long id = traceRecord.id;
            // The record is reported only when its key id and identity match the current learning
            // snapshot. draggingItemId is set first, so later draws skip it.
            if (candidateAdapter3.draggingItemId != id && traceRecord.keyId == aiInputMethodService.learningKeyId) {
                if (Intrinsics.areEqual(traceRecord.identity, aiInputMethodService.keyFor(CandidateLearning.snapshot.version))) {
                    candidateAdapter3.draggingItemId = id;
                    ImeTrace.traceDraw(traceRecord, true);
                }
            }
        }
    }
}
