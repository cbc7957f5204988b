/*
 * Asks the service for more candidates when the list nears its end. Method a takes the
 * RecyclerView's layout manager and finds the adapter position of the last visible row. It calls
 * loadMoreCandidates when that row is within five of the adapter's item count.
 */
package app.pinyin;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minotec.aiinputmethod.AiInputMethodService;

import T.W_2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreScrollListener extends W_2 {
    public final CandidateAdapter4 adapter;
    public final AiInputMethodService service;

    public LoadMoreScrollListener(CandidateAdapter4 adapter, AiInputMethodService aiInputMethodService) {
        this.adapter = adapter;
        this.service = aiInputMethodService;
    }

    @Override
    public final void a(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "view");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager is handled; any other layout manager, or none, returns
        // without loading.
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            // Position of the last visible row, or -1 when none is visible.
            View lastChild = linearLayoutManager.D0(linearLayoutManager.getChildCount() - 1, -1, false);
            int lastPosition = lastChild != null ? RecyclerView.LayoutManager.C(lastChild) : -1;
            // Example: 40 items give a threshold of 35, so row 35 triggers a load and row 34 does
            // not. With fewer than five items the threshold is negative, so even -1 triggers.
            // Every call that meets the test calls loadMoreCandidates again.
            if (lastPosition >= this.adapter.items.size() - 5) {
                this.service.loadMoreCandidates();
            }
        }
    }
}
