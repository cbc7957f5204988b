/*
 * Runs one of two backend steps, chosen by which constructor built the task. The path-and-body
 * form sends a PUT through sendBackendRequest on the running thread, then posts the result with
 * the start time to the main handler as a CandidateUpdateTask2. The other form reports a failed
 * stream open by logging the elapsed time and error text and calling onStreamOpenFailed with its
 * callback.
 */
package app.pinyin;

import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.io.Serializable;
import java.util.ArrayList;

public final class StreamOpenTask implements Runnable {
    public final AiInputMethodService service;
    public final Object callback;
    public final long startedAtMs;
    /**
     * Holds a String path in state 0 and a String array in state 1, and callback likewise holds
     * the body list or the C2.g_2 value. The casts in run depend on this pairing.
     */
    public final Serializable payload;
    public final int state;

    public StreamOpenTask(AiInputMethodService service, long startedAtMs, String[] payload, C2.g_2 callback) {
        this.state = 1;
        this.service = service;
        this.startedAtMs = startedAtMs;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0: {
                AiInputMethodService service = this.service;
                ArrayList result = service.sendBackendRequest("PUT", (String) this.payload, (ArrayList) this.callback);
                service.mainHandler.post(new CandidateUpdateTask2(this.startedAtMs, service, result, 0));
                break;
            }
            default: {
                AiInputMethodService service = this.service;
                // Only the first element is read, so the array must hold at least one entry; a
                // null entry is logged as an empty string.
                String error = ((String[]) this.payload)[0];
                Log.w(service.logTag, "backend stream open failed elapsedMs=" + (System.currentTimeMillis() - this.startedAtMs) + ": " + (error == null ? "" : error));
                service.onStreamOpenFailed((C2.g_2) this.callback, "实时识别连接失败");
                break;
            }
        }
    }

    public StreamOpenTask(AiInputMethodService service, String path, ArrayList body, long startedAtMs) {
        this.state = 0;
        this.service = service;
        this.payload = path;
        this.callback = body;
        this.startedAtMs = startedAtMs;
    }
}
