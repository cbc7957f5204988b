/*
 * Delivers a stored value to a result callback when run, usually after being posted to the main
 * thread.
 */
package app.tasks;

import app.common.ResultCallback;

/**
 * Runnable posted to the main thread, selected by kind: 18 answers a Flutter call with the
 * clipboard payload.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final Object value;

    public MainThreadTask(int kind, ResultCallback callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only kind 18 does anything: it passes value, which may be null, to success. Every other
        // kind returns without answering the callback.
        switch (this.kind) {
            case 18:
                this.callback.success(this.value);
                return;
        }
    }
}
