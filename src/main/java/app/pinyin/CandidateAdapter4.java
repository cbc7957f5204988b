/*
 * Supplies a list of candidate strings to a recycler as rows that can scroll sideways. Each row is
 * a CandidateView built once in onCreateViewHolder, filled in onBindViewHolder and reset in
 * onViewRecycled. getItemId gives each string a fixed id, so an item keeps its id when the list
 * shifts. The service supplies display text, dp sizing and the current composing text, while
 * sequence is passed unchanged to every bound view.
 */
package app.pinyin;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Map;

public final class CandidateAdapter4 extends recycler.ItemSource {
    public ArrayList items;
    public Map evidence;
    public final AiInputMethodService service;

    public final String sequence;

    public CandidateAdapter4(AiInputMethodService service, ArrayList items, String sequence) {
        Checks.ParamCheck.checkNotNullParameter(sequence, "sequence");
        this.service = service;
        this.items = items;
        this.sequence = sequence;
        this.evidence = service.currentEvidenceMap();
        // Stable ids are switched on here, before the recycler asks for any; getItemId below
        // derives each id from the string itself.
        enableStableIds();
    }

    @Override // recycler.ItemSource
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // recycler.ItemSource
    public final long getItemId(int i) {
        String candidate = (String) this.items.get(i);
        Checks.ParamCheck.checkNotNullParameter(candidate, "text");
        // A single code point is its own id, so "A" gets 65. These ids are never negative, while
        // the hashed ids below always have the sign bit set.
        if (candidate.codePointCount(0, candidate.length()) == 1) {
            return candidate.codePointAt(0);
        }
        // FNV-1a over the UTF-16 chars; the top bit keeps these ids apart from single code points
        long hash = -3750763034362895579L;
        for (int index = 0; index < candidate.length(); index++) {
            hash = (hash ^ ((long) candidate.charAt(index))) * 1099511628211L;
        }
        return hash | Long.MIN_VALUE;
    }

    @Override // recycler.ItemSource
    public final void onBindViewHolder(recycler.BaseHolder baseHolder, int i) {
        CandidateViewHolder candidateViewHolder = (CandidateViewHolder) baseHolder;
        String candidate = (String) this.items.get(i);
        ((HorizontalScrollView) candidateViewHolder.itemView).scrollTo(0, 0);

        AiInputMethodService service = this.service;
        CandidateView view = candidateViewHolder.candidateRow;
        view.setText(AiInputMethodService.displayText(service, candidate));
        view.setContentDescription(AiInputMethodService.displayText(service, candidate));
        // The raw candidate, not its display form, goes to the view along with the adapter's
        // sequence and the service's composing text at bind time.
        view.setPendingCandidate(candidate, this.sequence, service.composingText, 
            null,
            null);
    }

    @Override // recycler.ItemSource
    public final recycler.BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CandidateView textView = new CandidateView(this.service);
        textView.setGravity(8388627);
        textView.setMaxLines(1);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(19.0f);
        textView.setPadding(this.service.dp(12), 0, this.service.dp(12), 0);
        textView.setTextColor(Color.rgb(17, 17, 17));
        HorizontalScrollView candidateScrollView = new HorizontalScrollView(this.service);
        // Fill-viewport stretches the text view to at least the row's width, so a short candidate
        // still covers the row while a long one can scroll.
        candidateScrollView.setFillViewport(true);
        candidateScrollView.setHorizontalScrollBarEnabled(true);
        // The text view wraps its content in width and matches the scroll view's height.
        candidateScrollView.addView(textView, new FrameLayout.LayoutParams(-2, -1));
        candidateScrollView.setLayoutParams(new recycler.RecyclerLayoutParams(-1, this.service.dp(this.service.scaledHeight(48))));
        return new CandidateViewHolder(candidateScrollView, textView);
    }

    @Override // recycler.ItemSource
    public final void onViewRecycled(recycler.BaseHolder baseHolder) {
        CandidateViewHolder candidateViewHolder = (CandidateViewHolder) baseHolder;
        Checks.ParamCheck.checkNotNullParameter(candidateViewHolder, "holder");
        CandidateView candidateView = candidateViewHolder.candidateRow;
        CandidateSessionState trackerState = candidateView.touchTracker;
        // Clears the touch tracker and its primary candidate, so a reused view carries no touch
        // state from its previous item.
        trackerState.reset();
        trackerState.primaryCandidate = null;
    }
}
