/*
 * Self-rescheduling runnable: each run performs one tick and reposts the same instance on its
 * view. The loop therefore continues until its stop condition holds.
 */
package runnables;

import android.view.View;

import app.pinyin.WaveformView;

/**
 * Repeating view tick, picked by kind: 10 advances a WaveformView's wave while it animates, 11
 * redraws a blinking caret every 500 ms while its view is attached.
 */
public final class ViewTask implements Runnable {
    public final int kind;
    public final View view;

    public ViewTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.kind == 10) {
            WaveformView waveform = (WaveformView) this.view;
            // Clearing animating stops the loop, because this run returns without reposting.
            if (!waveform.animating) {
                return;
            }
            // The phase grows by 0.35 every 50 ms, which is 7.0 per second.
            waveform.setPhase(waveform.getPhase() + 0.35f);
            waveform.updateBars();
            waveform.postDelayed(this, 50L);
            return;
        }
        // Every kind other than 10 takes this caret path, and a detached view ends the loop.
        if (!this.view.isAttachedToWindow()) {
            return;
        }
        this.view.invalidate();
        this.view.postDelayed(this, 500L);
    }
}
