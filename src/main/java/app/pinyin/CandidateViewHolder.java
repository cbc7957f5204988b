/*
 * Holds a list item view together with the CandidateView row bound into it.
 */
package app.pinyin;

import android.view.View;

public final class CandidateViewHolder extends T.h0_2 {
    public final CandidateView candidateRow;

    public CandidateViewHolder(View itemView, CandidateView candidateRow) {
        super(itemView);
        this.candidateRow = candidateRow;
    }
}
