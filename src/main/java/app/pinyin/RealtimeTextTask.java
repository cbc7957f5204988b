/*
 * Runs one of two voice-input updates on the service, chosen by kind: kind 0 shows a live
 * recognition transcript, and any other kind hands the text to the ASR connection.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import asr.AsrConnection;
import kotlin.jvm.internal.Intrinsics;

public final class RealtimeTextTask implements Runnable {
    public final int kind;
    public final AiInputMethodService service;
    public final String text;

    public RealtimeTextTask(int kind, AiInputMethodService service, String text) {
        this.kind = kind;
        this.service = service;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AiInputMethodService service = this.service;
        String text = this.text;
        switch (this.kind) {
            case 0:
                // A transcript that arrives while voice input is off or already finishing is
                // dropped without touching the service's state.
                if (service.voiceInputActive && !service.voiceInputFinishing) {
                    service.realtimeTranscript = text;
                    service.voiceDraftText = text;
                    service.showVoicePreview(text);
                    service.voiceStatusText = "正在实时识别，再次点击发送";
                    service.refreshVoicePanel();
                    break;
                }
                break;
            default:
                AsrConnection connection = service.asrConnection;
                if (connection != null) {
                    // Text is only checked once a connection exists; a null text then throws
                    // NullPointerException.
                    Intrinsics.checkNotNull(text);
                    service.handleAsrText(connection, text);
                    break;
                }
                break;
        }
    }
}
