/*
 * Handles a long press on a candidate TextView. It looks up the candidate's index from its text,
 * hands the view and that index to the service, and then runs the supplied action.
 */
package app.pinyin;

import android.view.View;
import android.widget.TextView;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class CandidateLongClickListener implements View.OnLongClickListener {
    public final Y1.a_2 action;
    public final AiInputMethodService service;
    public final String text;
    public final TextView view;

    public CandidateLongClickListener(AiInputMethodService service, TextView view, String text, Y1.a_2 action) {
        this.service = service;
        this.view = view;
        this.text = text;
        this.action = action;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        String text = this.text;
        AiInputMethodService service = this.service;
        // The index comes from the stored text, not from the view, so the text must be the one the
        // service knows this candidate by.
        service.onCandidateLongPress(this.view, service.candidateIndex(text));
        this.action.a();
        // Returning true tells Android the long press was consumed, so no click is delivered for
        // the same gesture.
        return true;
    }
}
