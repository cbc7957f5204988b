/*
 * A view holder that keeps the CandidateView item bound to its view.
 */
package app.pinyin;

import android.view.View;

public final class CandidateViewHolder2 extends T.h0_2 {
    public final CandidateView item;

    public CandidateViewHolder2(View view, CandidateView item) {
        super(view);
        this.item = item;
    }
}
