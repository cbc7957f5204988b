/*
 * Passes a click on a candidate view to the input method service, sending the view and the
 * position stored at construction, then runs the callback captured with it.
 */
package app.pinyin;

import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CandidateClickListener implements View.OnClickListener {
    public final AiInputMethodService service;
    public final int position;
    public final Function0 action;

    public CandidateClickListener(AiInputMethodService aiInputMethodService, int position, Function0 action) {
        this.service = aiInputMethodService;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // A null view throws here, so neither the service nor the callback is reached.
        Intrinsics.checkNotNull(view);
        // The service is told about the click before the callback runs, so the callback sees any
        // state the service changed.
        this.service.onCandidateClick(view, this.position);
        this.action.invoke();
    }
}
