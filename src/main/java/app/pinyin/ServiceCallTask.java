/*
 * Runnable that forwards a stored flag to AiInputMethodService.applyFlagChange for one service, so
 * the change can be posted and run later on another thread or handler.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class ServiceCallTask implements Runnable {
    public final int mode;
    public final AiInputMethodService service;
    public final boolean flag;

    public ServiceCallTask(AiInputMethodService service, boolean flag, int mode) {
        this.mode = mode;
        this.service = service;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every mode value, including those outside 0 to 2, reaches the same call with the same
        // arguments.
        switch (this.mode) {
            case 0:
                AiInputMethodService.applyFlagChange(this.service, this.flag);
                return;
            case 1:
                AiInputMethodService.applyFlagChange(this.service, this.flag);
                return;
            case 2:
                AiInputMethodService.applyFlagChange(this.service, this.flag);
                return;
            default:
                AiInputMethodService.applyFlagChange(this.service, this.flag);
                return;
        }
    }
}
