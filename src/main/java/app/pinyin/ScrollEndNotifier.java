/*
 * Runnable that checks whether the candidate RecyclerView can still scroll down
 * (canScrollVertically with a positive direction) and, if it cannot, calls the service's
 * onCandidateListScrolledToEnd. Each run repeats the check, so the service may be told more than
 * once.
 */
package app.pinyin;

import androidx.recyclerview.widget.RecyclerView;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class ScrollEndNotifier implements Runnable {
    public final int mode;
    public final RecyclerView recyclerView;
    public final AiInputMethodService service;

    public ScrollEndNotifier(RecyclerView recyclerView, AiInputMethodService aiInputMethodService, int i) {
        this.mode = i;
        this.recyclerView = recyclerView;
        this.service = aiInputMethodService;
    }

    // Tells the service once the list can no longer scroll down.
    @Override // java.lang.Runnable
    public final void run() {
        // Every mode value leads to the same check.
        switch (this.mode) {
            case 0:
                if (!this.recyclerView.canScrollVertically(1)) {
                    this.service.onCandidateListScrolledToEnd();
                }
                break;
            default:
                if (!this.recyclerView.canScrollVertically(1)) {
                    this.service.onCandidateListScrolledToEnd();
                }
                break;
        }
    }
}
