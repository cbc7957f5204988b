/*
 * Runs a deferred step on the input service, chosen by kind. Kind 18 turns a pending press into an
 * active hold. Kind 28 applies a queued keyboard height. Any other kind does nothing.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

/**
 * Service step posted by CandidateTouchListener, picked by kind: 18 fires the hold key's long
 * press, 28 applies one frame of a keyboard resize.
 */
public final class ServiceRunnable implements Runnable {
    public final AiInputMethodService service;
    public final int kind;

    public ServiceRunnable(AiInputMethodService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AiInputMethodService service = this.service;
        // Marking longPressFired and holdActive before refreshHoldState lets that refresh see the
        // hold as already on.
        if (this.kind == 18) {
            // Only the press that scheduled this runnable may fire it.
            if (service.pendingLongPress != this) {
                return;
            }
            service.pendingLongPress = null;
            service.longPressFired = true;
            service.holdActive = true;
            service.refreshHoldState();
            return;
        }
        if (this.kind == 28) {
            // The pending flag merges repeated posts into one height change per frame: only the
            // first run after the flag is set applies the current keyboardHeight, and later runs
            // return until the flag is set again.
            if (!service.resizeFramePending) {
                return;
            }
            service.resizeFramePending = false;
            service.applyHeight(service.keyboardHeight, false);
        }
    }
}
