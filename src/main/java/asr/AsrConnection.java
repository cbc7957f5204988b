/*
 * Receives events from one realtime speech-recognition WebSocket and passes them to the input
 * service. The opener waits on the ready latch, which is released on a successful open or on an
 * open failure. After the open, messages and failures are posted to the service's main handler, so
 * the socket thread never processes them directly. Events from a listener that is no longer the
 * service's asrConnection are mostly ignored.
 */
package asr;

import app.pinyin.RealtimeTextTask;
import app.pinyin.StatusRunnable;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.concurrent.CountDownLatch;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Listener of one realtime ASR WebSocket. The socket's threads only record the open and hand
 * messages and failures to the main handler; the service reads them there.
 */
public final class AsrConnection extends WebSocketListener {
    public final AiInputMethodService service;
    public final CountDownLatch ready;
    /** Element 0 receives the open failure's message, which BackendAsrStarter logs. */
    public final String[] error;
    /**
     * Passed along when a post-open failure is reported. It stays null unless set, and is never
     * assigned here.
     */
    public C2.g_2 session;

    public AsrConnection(AiInputMethodService service, CountDownLatch ready, String[] error) {
        this.service = service;
        this.ready = ready;
        this.error = error;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // A replaced connection's open must not mark the newer stream as ready, yet the countdown
        // below still runs, so a thread waiting on this listener's latch is always released.
        if (service.asrConnection == this) {
            service.realtimeOpened = true;
            service.streamReady = true;
        }
        ready.countDown();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (service.asrConnection != this) {
            return;
        }
        // Text is forwarded as a kind-1 RealtimeTextTask, so it is handled on the main thread in
        // arrival order.
        service.mainHandler.post(new RealtimeTextTask(1, service, text));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // realtimeOpened belongs to the service, not this listener, so this branch treats any
        // failure before the service saw an open as an open failure. The caller must supply an
        // error array with at least one slot.
        if (!service.realtimeOpened) {
            error[0] = String.valueOf(t);
            // BackendAsrStarter is still waiting; it takes the open-failure path.
            ready.countDown();
            return;
        }
        // After the open, a failure becomes a kind-6 StatusRunnable on the main thread. The latch
        // is not counted down again here.
        service.mainHandler.post(new StatusRunnable(service, session, 6));
    }
}
