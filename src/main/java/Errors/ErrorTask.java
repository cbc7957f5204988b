/*
 * Carries the service, the exception and the clipboard text from the failed background job into
 * run, which acts only through the service's fields and methods.
 */
package Errors;

import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

/**
 * Main-thread end of a failed AI processing of clipboard text (BackgroundTask, kind 2): loading
 * ends, the failure is logged and the text is shown as it was, unprocessed.
 */
public final class ErrorTask implements Runnable {
    public final AiInputMethodService service;
    public final Exception error;
    public final String text;
    public final int kind;

    public ErrorTask(AiInputMethodService service, Exception error, String text, int kind) {
        this.service = service;
        this.error = error;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The flag is cleared first, so showClipboardText already runs with loading over.
        service.clipboardLoading = false;
        Log.w(service.logTag, "clipboard text processing failed", error);
        // The exception reaches only the log; the shown text is the input unchanged.
        service.showClipboardText(text, null, false);
    }
}
