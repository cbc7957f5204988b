/*
 * Applies one of three voice-panel updates to the service, chosen by action. Each does nothing
 * unless voice input is active and not cancelled. Action 0 sets the status text, action 1 sets the
 * hint and status texts, and any other value stops recording. Every text change is followed by
 * refreshVoicePanel.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class StatusUpdater implements Runnable {
    public final int action;
    public final AiInputMethodService service;

    public StatusUpdater(AiInputMethodService aiInputMethodService, int i10) {
        this.action = i10;
        this.service = aiInputMethodService;
    }

    @Override
    public final void run() {
        AiInputMethodService aiInputMethodService = this.service;
        switch (this.action) {
            case 0:
                if (aiInputMethodService.isVoiceActive && !aiInputMethodService.voiceCancelled) {
                    aiInputMethodService.voiceStatusText = "正在聆听...";
                    aiInputMethodService.refreshVoicePanel();
                    return;
                }
                return;
            case 1:
                if (aiInputMethodService.isVoiceActive && !aiInputMethodService.voiceCancelled) {
                    aiInputMethodService.voiceHintText = "再次点击发送，上滑取消";
                    aiInputMethodService.voiceStatusText = "正在聆听...";
                    aiInputMethodService.refreshVoicePanel();
                    return;
                }
                return;
            default:
                if (aiInputMethodService.isVoiceActive && !aiInputMethodService.voiceCancelled) {
                    aiInputMethodService.stopVoiceRecording();
                    // awaitingRecognition is read after stopVoiceRecording returns, so it reflects
                    // the state that call leaves.
                    if (aiInputMethodService.awaitingRecognition) {
                        aiInputMethodService.voiceHintText = "正在等待识别结果...";
                        aiInputMethodService.refreshVoicePanel();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
