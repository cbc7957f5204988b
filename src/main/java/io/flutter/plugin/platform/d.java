/*
 * Runnable that dispatches on kind. Kind 1 writes value into a CandidateAdapter's viewType and
 * then calls its d(). Kind 2 finishes the service's system ASR session, passing the buffered text
 * and a description of error code value. The meaning of both value and target depends on kind.
 */
package io.flutter.plugin.platform;

import app.pinyin.CandidateAdapter;

/**
 * Runnable posted to the main thread, selected by kind: 1 hands the phrase grid's inner width to
 * its CandidateAdapter (viewType holds that width) and relays the grid out, since the span of each
 * item depends on it; 2 ends the system ASR session on a recognizer error (value = error code).
 */
public final class d implements Runnable {
    public final int value;
    public final int kind;
    /**
     * Cast per kind: a CandidateAdapter for kind 1 and an AiInputMethodService for kind 2.
     */
    public final Object target;

    public d(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any other kind falls out of the switch and does nothing.
        switch (this.kind) {
            case 1:
                CandidateAdapter adapter = (CandidateAdapter) this.target;
                // This is assigned before d() is called, so d() already sees the new value.
                adapter.viewType = this.value;
                adapter.d();
                return;
            case 2:
                // A recognizer error ends the system ASR session with what was heard so far.
                com.minotec.aiinputmethod.AiInputMethodService service = (com.minotec.aiinputmethod.AiInputMethodService) this.target;
                service.finishSystemAsr(com.minotec.aiinputmethod.AiInputMethodService.textOf(service.systemAsrBuffer),
                        com.minotec.aiinputmethod.AiInputMethodService.describeSpeechError(service, this.value), true);
                return;
        }
    }
}
