/*
 * Passes a voice result Bundle to the service from a Runnable; kind picks the stage: 0 for partial
 * text, 1 for a segment, any other value for the final result. Every branch extracts the text with
 * readVoiceText and hands it to a static or instance method on the same service.
 */
package app.pinyin;

import android.os.Bundle;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class PartialSegmentTask implements Runnable {
    public final int kind;
    public final AiInputMethodService service;
    public final Bundle bundle;

    public PartialSegmentTask(AiInputMethodService service, Bundle bundle, int kind) {
        this.kind = kind;
        this.service = service;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AiInputMethodService aiInputMethodService = this.service;
                // Partial and segment text are dropped once the voice session is inactive or
                // stopping, so late callbacks cannot change the text.
                if (aiInputMethodService.voiceSessionActive && !aiInputMethodService.voiceSessionStopping) {
                    AiInputMethodService.handleVoiceText(aiInputMethodService, AiInputMethodService.readVoiceText(aiInputMethodService, this.bundle), "partial");
                    return;
                }
                return;
            case 1:
                AiInputMethodService aiInputMethodService2 = this.service;
                if (aiInputMethodService2.voiceSessionActive && !aiInputMethodService2.voiceSessionStopping) {
                    AiInputMethodService.handleVoiceText(aiInputMethodService2, AiInputMethodService.readVoiceText(aiInputMethodService2, this.bundle), "segment");
                    return;
                }
                return;
            default:
                Bundle resultBundle = this.bundle;
                AiInputMethodService aiInputMethodService3 = this.service;
                // The final result skips the session check and always reaches finishVoiceInput,
                // with null as its second argument and true as its third.
                aiInputMethodService3.finishVoiceInput(AiInputMethodService.readVoiceText(aiInputMethodService3, resultBundle), null, true);
                return;
        }
    }
}
