/*
 * Sets the running thread's priority, then runs a wrapped task on the same thread. A priority of 0
 * selects level 0, and any other value selects level 10. The level is not restored afterwards, so
 * the thread keeps it once the task returns.
 */
package app.pinyin;

import android.os.Process;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class PriorityRunnable implements Runnable {
    public final int priority;
    public final Runnable delegate;

    public PriorityRunnable(Runnable runnable, int priority) {
        this.priority = priority;
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        // The field chooses a case rather than being passed through. 0 maps to Android's default
        // level 0; 1, 2, 3 and every other value map to the background level 10.
        switch (this.priority) {
            case 0: {
                AiInputMethodService aiInputMethodService = AiInputMethodService.instance;
                // The priority is set before the task starts, so the whole task runs at that
                // level.
                Process.setThreadPriority(0);
                this.delegate.run();
                return;
            }
            case 1: {
                AiInputMethodService aiInputMethodService = AiInputMethodService.instance;
                Process.setThreadPriority(10);
                this.delegate.run();
                return;
            }
            case 2: {
                AiInputMethodService aiInputMethodService = AiInputMethodService.instance;
                Process.setThreadPriority(10);
                this.delegate.run();
                return;
            }
            case 3: {
                AiInputMethodService aiInputMethodService = AiInputMethodService.instance;
                Process.setThreadPriority(10);
                this.delegate.run();
                return;
            }
            default: {
                Process.setThreadPriority(10);
                this.delegate.run();
                return;
            }
        }
    }
}
