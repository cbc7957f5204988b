/*
 * Extends RecyclerView so that its size-change handling depends on mode. Mode 0 refreshes a
 * CandidateAdapter2's metrics, and any other mode posts a task carrying the new inner width to a
 * CandidateAdapter. The listener must be of the adapter type that its mode casts to.
 */
package app.pinyin;

import androidx.recyclerview.widget.RecyclerView;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class ResizingRecyclerView extends RecyclerView {
    public final int mode;
    public final Adapters.ItemSource listener;

    public ResizingRecyclerView(AiInputMethodService aiInputMethodService, Adapters.ItemSource itemSource, int i) {
        super(aiInputMethodService, null);
        this.mode = i;
        this.listener = itemSource;
    }

    @Override // android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        switch (this.mode) {
            case 0:
                super.onSizeChanged(i, i2, i3, i4);
                ((CandidateAdapter2) this.listener).refreshMetrics();
                return;
            default:
                super.onSizeChanged(i, i2, i3, i4);
                // The inner width is the new width minus the left and right padding, floored at 1;
                // for example, width 20 with padding 12 and 12 gives -4, which becomes 1.
                int paddingRight = (i - getPaddingRight()) - getPaddingLeft();
                if (paddingRight < 1) {
                    paddingRight = 1;
                }
                // The task is posted to the view's message queue rather than run inside
                // onSizeChanged.
                post(new io.flutter.plugin.platform.d(paddingRight, 1, (CandidateAdapter) this.listener));
                return;
        }
    }
}
