/*
 * Runs one upload of a recorded audio file, intended for a worker thread. The service performs the
 * upload, and the outcome goes back through the service's main handler: the result with task code
 * 10, or the caught exception with code 11. The file is deleted after either outcome.
 */
package app.pinyin;

import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.io.File;

import callbacks.ServiceTask;

public final class BackendUploadTask implements Runnable {
    public final AiInputMethodService service;
    public final File file;
    public final boolean sendAudio;
    public final boolean includeContext;

    public BackendUploadTask(AiInputMethodService service, File file, boolean sendAudio, boolean includeContext) {
        this.service = service;
        this.file = file;
        this.sendAudio = sendAudio;
        this.includeContext = includeContext;
    }

    @Override
    public final void run() {
        AiInputMethodService var1 = this.service;
        File var2 = this.file;
        boolean var3 = this.sendAudio;
        boolean var4 = this.includeContext;
        try {
            // True only when dictation is enabled while the keyboard is in any mode other than
            // VOICE. It is passed to uploadAudio as its last argument.
            boolean preloadedForVoice = var1.dictationEnabled && var1.keyboardType != KeyboardType.VOICE;
            BackendDictationResult result = var1.uploadAudio(var2, var3, var4, preloadedForVoice);
            // The result is handled by posting to mainHandler, not here, so the follow-up runs on
            // that handler's thread.
            var1.mainHandler.post(new ServiceTask(10, var1, result));
        } catch (Exception e) {
            Log.w(var1.logTag, "backend upload failed", e);
            var1.mainHandler.post(new ServiceTask(11, var1, e));
        } finally {
            // The recording is always discarded once the upload attempt ends.
            var2.delete();
        }
    }
}
