/*
 * Marks one candidate as dragged on long press: it stores this listener's text in the service's
 * draggedCandidateText, dims the pressed view to 62% opacity and gives it the background the
 * service builds with flag true.
 */
package app.pinyin;

import android.view.View;
import android.view.ViewParent;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.jvm.internal.Intrinsics;

public final class CandidateLongClickListener2 implements View.OnLongClickListener {
    public final AiInputMethodService service;
    public final String text;

    public CandidateLongClickListener2(AiInputMethodService aiInputMethodService, String text) {
        this.service = aiInputMethodService;
        this.text = text;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNull(view);
        String str = this.text;
        AiInputMethodService aiInputMethodService2 = this.service;
        aiInputMethodService2.draggedCandidateText = str;
        view.setAlpha(0.62f);
        view.setBackground(aiInputMethodService2.createCandidateBackground(true));
        // Keep the parent from taking over the touch while the item is held.
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Returning true consumes the long press, so Android performs no click for it.
        return true;
    }
}
