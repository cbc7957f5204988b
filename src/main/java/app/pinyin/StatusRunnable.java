/*
 * Runnable bound to a service and one realtime connection, with the phase choosing the action.
 * Phases 0, 2 and 4 set a status message on the service and call updateStatusText, each only under
 * its own combination of recording and realtime flags. Phases 1, 3 and 5 pass one shared error
 * message to onRealtimeError. Any other phase reports a different error, but only while realtime
 * is active and not stopping.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class StatusRunnable implements Runnable {
    public final int mode;
    public final AiInputMethodService service;
    public final C2.g_2 connection;

    public StatusRunnable(AiInputMethodService service, C2.g_2 connection, int phase) {
        this.mode = phase;
        this.service = service;
        this.connection = connection;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AiInputMethodService capturedService = this.service;
                C2.g_2 targetConn = this.connection;

                // Checking realtimeConnection by identity makes a task from a replaced connection
                // do nothing, so it cannot overwrite the status of the current one. This phase
                // also needs recording in progress and realtimeOpened still false.
                if (capturedService.isRecording && capturedService.realtimeConnection == targetConn && !capturedService.realtimeOpened) {
                    capturedService.statusText = "\u6b63\u5728\u5f55\u97f3\uff0c\u5b9e\u65f6\u8fde\u63a5\u8f83\u6162...";
                    capturedService.updateStatusText();
                }
                break;
            }
            case 1: {
                AiInputMethodService companion = AiInputMethodService.instance;
                C2.g_2 failedConnection = this.connection;
                // Phases 1, 3 and 5 behave the same and make no flag checks here.
                this.service.onRealtimeError(failedConnection, "\u5b9e\u65f6\u97f3\u9891\u53d1\u9001\u5931\u8d25");
                break;
            }
            case 2: {
                AiInputMethodService capturedService = this.service;
                C2.g_2 targetConn = this.connection;

                // Uses the same identity gate as phase 0, but requires that realtime is not
                // stopping instead of not yet opened.
                if (capturedService.realtimeConnection == targetConn && !capturedService.realtimeStopping && capturedService.isRecording) {
                    capturedService.statusText = "\u5b9e\u65f6\u8bc6\u522b\u5df2\u8fde\u63a5\uff0c\u7b49\u5f85\u670d\u52a1\u7aef\u5c31\u7eea...";
                    capturedService.updateStatusText();
                }
                break;
            }
            case 3: {
                AiInputMethodService companion = AiInputMethodService.instance;
                C2.g_2 failedConnection2 = this.connection;
                this.service.onRealtimeError(failedConnection2, "\u5b9e\u65f6\u97f3\u9891\u53d1\u9001\u5931\u8d25");
                break;
            }
            case 4: {
                AiInputMethodService capturedService = this.service;
                C2.g_2 targetConn = this.connection;

                // The strictest gate: same connection, realtimeActive set, not stopping and still
                // recording.
                if (capturedService.realtimeConnection == targetConn && capturedService.realtimeActive && !capturedService.realtimeStopping && capturedService.isRecording) {
                    capturedService.statusText = "\u6b63\u5728\u5b9e\u65f6\u8bc6\u522b\uff0c\u518d\u6b21\u70b9\u51fb\u53d1\u9001";
                    capturedService.updateStatusText();
                }
                break;
            }
            case 5: {
                C2.g_2 failedConnection3 = this.connection;
                this.service.onRealtimeError(failedConnection3, "\u5b9e\u65f6\u97f3\u9891\u53d1\u9001\u5931\u8d25");
                break;
            }
            default: {
                AiInputMethodService capturedService = this.service;
                C2.g_2 targetConn = this.connection;

                // This gate reads only realtimeActive and realtimeStopping; unlike the status
                // phases, it does not compare connections before reporting.
                if (capturedService.realtimeActive && !capturedService.realtimeStopping) {
                    capturedService.onRealtimeError(targetConn, "\u5b9e\u65f6\u8bc6\u522b\u8fde\u63a5\u4e2d\u65ad");
                }
                break;
            }
        }
    }
}
