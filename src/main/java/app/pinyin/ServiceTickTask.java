/*
 * Self-rescheduling Runnable on the service's main handler with three modes. Mode 0 keeps a status
 * ticker alive, mode 1 drives polling, and any other value advances a one-second elapsed timer.
 * Each mode reposts itself only while its condition holds and otherwise stops.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class ServiceTickTask implements Runnable {
    public final AiInputMethodService service;
    public final int mode;

    public ServiceTickTask(AiInputMethodService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AiInputMethodService statusService = this.service;
                // Without a keyboard view the ticker ends by clearing statusTicker; when the
                // session is no longer active it also calls updateStatus with 2.
                if (statusService.keyboardView == null) {
                    statusService.statusTicker = null;
                } else if (statusService.isSessionActive()) {
                    statusService.mainHandler.postDelayed(this, statusService.statusPollDelayMs);
                } else {
                    statusService.statusTicker = null;
                    AiInputMethodService.updateStatus(statusService, 2);
                }
                return;
            case 1:
                AiInputMethodService pollService = this.service;
                if (pollService.keyboardView != null && pollService.canPoll()) {
                    // Active sessions poll on this thread; otherwise mode 29 runs on
                    // backgroundExecutor. Polling stops once the view is gone or canPoll is false.
                    if (pollService.isSessionActive()) {
                        pollService.pollActive();
                    } else {
                        pollService.backgroundExecutor.execute(new AiInputMethodTask(pollService, 29));
                    }
                    pollService.mainHandler.postDelayed(this, pollService.pollIntervalMs);
                } else {
                    pollService.stopPolling();
                }
                return;
            default:
                long currentTimeMillis = System.currentTimeMillis();
                AiInputMethodService timerService = this.service;
                // Elapsed time is whole seconds since startTimeMs, truncated: start 10000 ms and
                // now 75500 ms give 65. It is stored even after the timer stops, but the display
                // update and repost happen only while timerRunning.
                timerService.elapsedSeconds = (int) ((currentTimeMillis - timerService.startTimeMs) / 1000);
                if (timerService.timerRunning) {
                    timerService.updateTimerDisplay();
                    timerService.mainHandler.postDelayed(this, 1000L);
                    return;
                }
                return;
        }
    }
}
