/*
 * Delivers a finished candidate list back to the input method service, or drops it when a newer
 * request has begun. The sequence captured at construction is compared with the service's
 * candidateRequestId when the task runs, so a task posted for an older request does nothing; a
 * null list is also ignored. After the list is shown, the phrase list is refreshed, but only while
 * the "phrases" panel is active and phraseList exists. Every kind value takes the same steps.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class CandidateUpdateTask2 implements Runnable {
    public final int kind;
    /**
     * Request number fixed when the task is built; run acts only if it still equals the service's
     * current candidateRequestId.
     */
    public final long sequence;
    public final AiInputMethodService service;
    public final ArrayList candidates;

    public CandidateUpdateTask2(long sequence, AiInputMethodService service, ArrayList candidates, int kind) {
        this.kind = kind;
        this.sequence = sequence;
        this.service = service;
        this.candidates = candidates;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AiInputMethodService this$0 = this.service;
                long requestId = this.sequence;
                ArrayList result = this.candidates;
                // Only the newest candidate request may update the list.
                if (requestId == this$0.candidateRequestId && result != null) {
                    this$0.showCandidates(result);
                    if (Intrinsics.areEqual(this$0.activePanel, "phrases") && this$0.phraseList != null) {
                        this$0.refreshPhraseList();
                    }
                }
                return;
            }
            default: {
                AiInputMethodService this$0 = this.service;
                long requestId = this.sequence;
                ArrayList result = this.candidates;
                if (requestId == this$0.candidateRequestId && result != null) {
                    this$0.showCandidates(result);
                    if (Intrinsics.areEqual(this$0.activePanel, "phrases") && this$0.phraseList != null) {
                        this$0.refreshPhraseList();
                    }
                }
                return;
            }
        }
    }
}
