/*
 * Finishes opening a backend speech-recognition stream off the main thread: it waits on a latch,
 * then either abandons the session or sends a JSON start message over it. Each outcome is reported
 * by posting a task to the service's main handler. The service's streamReady flag is read after
 * the wait. The service's current connection and its opened and stopping flags are checked under
 * sessionLock before sending.
 */
package app.pinyin;

import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

public final class BackendAsrStarter implements Runnable {
    public final CountDownLatch ready;
    public final AiInputMethodService service;
    public final C2.g_2 session;
    public final long startedAt;
    public final String[] args;
    public final boolean dictate;
    public final boolean processText;

    public BackendAsrStarter(CountDownLatch ready, AiInputMethodService service, C2.g_2 session, long startedAt, String[] args, boolean dictate, boolean processText) {
        this.ready = ready;
        this.service = service;
        this.session = session;
        this.startedAt = startedAt;
        this.args = args;
        this.dictate = dictate;
        this.processText = processText;
    }

    public final void run() {
        CountDownLatch ready = this.ready;
        AiInputMethodService service = this.service;
        C2.g_2 session = this.session;
        long startedAt = this.startedAt;
        String[] args = this.args;
        boolean dictate = this.dictate;
        boolean processText = this.processText;

        boolean streamReady = false;
        try {
            // The wait has two phases: up to connectTimeoutMs, then, after posting status 0, the
            // rest of streamTimeoutMs. With 2000 and 8000 ms that is 2000 ms plus up to 6000 ms
            // more; a non-positive remainder makes the second await return at once.
            if (!ready.await(service.connectTimeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                Log.i(service.logTag, "backend ASR stream still connecting after " + service.connectTimeoutMs + "ms");
                service.mainHandler.post(new StatusRunnable(service, session, 0));
                ready.await((long) service.streamTimeoutMs - (long) service.connectTimeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // Readiness comes from the service flag, not from whether the latch opened in time.
            streamReady = service.streamReady;
        } catch (InterruptedException ignored) {
            // On interrupt the flag is restored and streamReady stays false, so the session is
            // abandoned below.
            Thread.currentThread().interrupt();
        }

        // Not ready: after the cancel attempt, where even a null socket failing its check is
        // caught, StreamOpenTask is posted with the original start time and args.
        if (!streamReady) {
            try {
                okhttp3.WebSocket call = session.g;
                Intrinsics.checkNotNull(call);
                call.cancel();
            } catch (Exception ignored) {
                // Cleanup failures are ignored.
            }
            service.mainHandler.post(new StreamOpenTask(service, startedAt, args, session));
            return;
        }

        org.json.JSONObject payload = new org.json.JSONObject();
        try {
            payload.put("type", "start");
            payload.put("project_key", service.projectKey);
            payload.put("client_platform", "android");
            payload.put("anonymous_device_id", "");
            // Dictation forces mode dictate and an empty command; otherwise both come from the
            // service.
            payload.put("mode", dictate ? "dictate" : service.mode());
            payload.put("language", "auto");
            payload.put("sample_rate", 16000);
            payload.put("audio_format", "pcm");
            payload.put("process_text", processText);
            payload.put("app_context", "General");
            payload.put("tone", "Natural");
            payload.put("translate_to", service.translateTo());
            payload.put("selected_text", "");
            payload.put("command", dictate ? "" : service.command());
            payload.put("dictionary_json", "[]");
            payload.put("polish", true);
            payload.put("remove_fillers", true);
            payload.put("remove_repetition", true);
            payload.put("auto_format", true);
        } catch (org.json.JSONException e) {
            throw sneakyThrow(e);
        }
        String payloadText = payload.toString();

        boolean sent = false;
        synchronized (service.sessionLock) {
            // Send only while this session is still the current, opened, non-stopping connection,
            // with the check and the send done together under sessionLock.
            if (service.realtimeConnection == session && service.realtimeOpened && !service.realtimeStopping) {
                if (session.g(1, okio.ByteString.encodeUtf8(payloadText))) {
                    Log.i(service.logTag, "backend ASR start payload sent; waiting ready");
                    sent = true;
                }
            }
        }
        // Status 1 means the session was replaced or stopped, or the send call returned false.
        if (!sent) {
            service.mainHandler.post(new StatusRunnable(service, session, 1));
            return;
        }
        // A start at 1000 ms finishing at 1350 ms logs elapsedMs=350.
        Log.i(service.logTag, "backend ASR stream ready elapsedMs=" + (System.currentTimeMillis() - startedAt));
        service.mainHandler.post(new StatusRunnable(service, session, 2));
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original exception object is thrown as is.
        throw (T) thrown;
    }
}
