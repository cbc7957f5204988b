/*
 * A TextView for one candidate that remembers which candidate binding was pending when each touch
 * gesture began. On finger-up it appends that binding to the tracker's history with the gesture's
 * generation number. It then posts a DelayedResetTask carrying that generation. A cancelled
 * gesture or detaching from the window resets the tracker. Accessibility clicks run with
 * accessibilityActive set, so code running during the click can tell them apart.
 */
package app.pinyin;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class CandidateView extends TextView {
    public boolean accessibilityActive;
    public final AiInputMethodService service;
    public final CandidateSessionState touchTracker = new CandidateSessionState();

    public CandidateView(AiInputMethodService service) {
        super(service);
        this.service = service;
        service.registerView(this, 5, new ImeTask(0, this, service));
    }

    public static void recordCandidate(CandidateView view, String word, String sequence, String requestText, InputOption option) {
        // Convenience entry point: the pinyin request is taken from the service at the moment of
        // recording.
        view.setPendingCandidate(word, sequence, requestText, option, view.service.currentPinyinRequest());
    }

    public final void setPendingCandidate(String candidate, String sequence, String identity, InputOption option, PinyinRequest pinyinRequest) {
        KeyboardType inputMode = this.service.keyboardType;
        String composingText = this.service.composingText;
        long lastInputTime = this.service.lastInputTime;
        CandidateSnapshot state = this.service.currentSearchState();
        // Only attach the engine request when the candidate belongs to the current search.
        EngineRequest request = null;
        if (state != null && state.chineseScores.containsKey(candidate)) {
            request = state.request;
        }
        CandidateClickBinding binding = new CandidateClickBinding(candidate, sequence, identity, inputMode, composingText, lastInputTime, option, pinyinRequest, request);
        // Only the primary slot is written here. A gesture picks it up on ACTION_DOWN, so a
        // binding set mid-gesture waits for the next touch.
        this.touchTracker.primaryCandidate = binding;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.touchTracker.reset();
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case 0:
                // ACTION_DOWN starts a new generation and snapshots the primary binding into the
                // secondary slot for this gesture.
                this.touchTracker.generation += 1L;
                this.touchTracker.committed = true;
                this.touchTracker.cleared = false;
                this.touchTracker.secondaryCandidate = this.touchTracker.primaryCandidate;
                break;
            case 1:
                // ACTION_UP records the snapshot once and clears it. With no break, control falls
                // into the shared break below.
                if (this.touchTracker.committed) {
                    this.touchTracker.history.addLast(new kotlin.Pair(this.touchTracker.generation, this.touchTracker.secondaryCandidate));
                    this.touchTracker.secondaryCandidate = null;
                }
            case 2:
            default:
                break;
            case 3:
                // ACTION_CANCEL drops all pending tracker state.
                this.touchTracker.reset();
        }

        boolean var2 = super.onTouchEvent(event);
        if (event.getActionMasked() == 1 || event.getActionMasked() == 3) {
            // Posted after super.onTouchEvent, so it queues behind the click runnable that View
            // posts on ACTION_UP. The generation lets the reset tell which gesture it belongs to.
            this.post(new DelayedResetTask(this, this.touchTracker.generation));
        }

        return var2;
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK; every other action passes straight through.
        if (action != 16) {
            return super.performAccessibilityAction(action, arguments);
        } else {
            this.accessibilityActive = true;

            boolean var4;
            try {
                var4 = super.performAccessibilityAction(action, arguments);
            } finally {
                // The flag is cleared in finally, so it never stays set if the click handler
                // throws.
                this.accessibilityActive = false;
            }

            return var4;
        }
    }
}
