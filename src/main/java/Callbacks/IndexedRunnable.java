/*
 * Moves a LoadingIndicatorView one animation frame forward: each bar level closes 35% of its gap
 * to the matching target, the view is invalidated, and another tick is requested 16 ms later.
 */
package Callbacks;

import app.pinyin.LoadingIndicatorView;

/**
 * View frame tick, picked by kind; kind 12 is LoadingIndicatorView's: bar levels ease toward the
 * bar targets, the view redraws and, while it still animates, the next frame is scheduled.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        LoadingIndicatorView view = (LoadingIndicatorView) this.target;
        float[] targets = view.barHeights;
        float[] levels = view.barLevels;
        for (int i = 0; i < levels.length; i++) {
            // The fraction is fixed, so a level at 0 with target 10 reads 3.5 after one tick and
            // 5.775 after two, nearing 10 without passing it.
            levels[i] += (targets[i] - levels[i]) * 0.35f;
        }
        view.invalidate();
        view.animating = false;
        // 16 ms is one frame at 60 Hz.
        view.scheduleFrame(16L);
    }
}
