/*
 * Runs a delayed key action whose two payload objects are interpreted by kind. Kind 9 expects a
 * Ref.ObjectRef holder and a View. Kind 12 expects the service and a View. Any other pairing
 * throws ClassCastException when cast, and unknown kinds do nothing. Both actions first check that
 * they are still the registered task, so a task left queued after being replaced or cleared ends
 * quietly.
 */
package app.tasks;

import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;
import kotlin.jvm.internal.Ref;

/**
 * Delayed key task, picked by kind: 9 repeats a held key (the holder keeps this task so that
 * release can remove it), 12 starts voice input after a long press on the space key.
 */
public final class AiTask implements Runnable {
    /** Interval between repeats of a held key. */
    public static final long REPEAT_INTERVAL_MS = 50L;

    public final int kind;
    public final Object first;
    public final Object second;

    public AiTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9: {
                // The holder acts as a cancel token: release clears or replaces element, and the
                // next run sees it is no longer this task.
                Ref.ObjectRef holder = (Ref.ObjectRef) this.first;
                View view = (View) this.second;
                AiInputMethodService service = AiInputMethodService.instance;
                // The repeat stops once release has cleared the holder or the view is gone.
                if (holder.element != this || service == null || !view.isPressed()) {
                    return;
                }
                service.onRepeatKeyPressed();
                // The task reposts itself, so it repeats every 50 ms until a check above fails.
                // Returning without reposting ends the chain.
                view.postDelayed(this, REPEAT_INTERVAL_MS);
                return;
            }
            case 12: {
                AiInputMethodService service = (AiInputMethodService) this.first;
                View view = (View) this.second;
                // Only the task the service currently holds as spaceLongPressTask may start voice
                // input; a space release that clears or replaces it cancels this run.
                if (service.spaceLongPressTask != this) {
                    return;
                }
                // Clearing the reference before starting voice input keeps the same task from
                // triggering twice. Setting spaceVoiceActive marks the gesture as voice input for
                // the code that handles the key's release.
                service.spaceLongPressTask = null;
                service.spaceVoiceActive = true;
                service.performKeyFeedback(view, 0);
                service.startVoiceInput(true);
                return;
            }
            default:
                return;
        }
    }
}
