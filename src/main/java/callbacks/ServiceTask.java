package callbacks;

import app.pinyin.BackendDictationResult;

import com.minotec.aiinputmethod.AiInputMethodService;

/**
 * Result of a dictation upload (BackendUploadTask), run on the service handler: kind 10 applies the
 * result, 11 reports the failure.
 */
public final class ServiceTask implements Runnable {
    public final int kind;
    public final AiInputMethodService service;
    public final Object value;

    public ServiceTask(int kind, AiInputMethodService service, Object value) {
        this.kind = kind;
        this.service = service;
        this.value = value;
    }

    @Override
    public final void run() {
        if (this.kind == 10) {
            BackendDictationResult result = (BackendDictationResult) this.value;
            this.service.voiceTextReady(result.text, result.optimized);
        } else {
            this.service.onDictationFailed((Exception) this.value);
        }
    }
}
