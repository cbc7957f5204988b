/*
 * Hosts the candidate panel as a frame at least as wide as the screen, with a height taken from a
 * supplier on every measure pass. Touches that land outside the panel are reported through a
 * separate callback. Because the height is read on each pass, a new value from heightSource shows
 * up on the next layout.
 */
package app.pinyin;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.minotec.aiinputmethod.AiInputMethodService;

import runtime.ParamCheck;

public final class CandidatePanelLayout extends FrameLayout {
    public final KeyActionHandler heightSource;
    public final KeyActionHandler outsideTouchHandler;

    public CandidatePanelLayout(AiInputMethodService aiInputMethodService, KeyActionHandler heightSource, KeyActionHandler outsideTouchHandler) {
        super(aiInputMethodService);
        this.heightSource = heightSource;
        this.outsideTouchHandler = outsideTouchHandler;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        ParamCheck.checkNotNullParameter(motionEvent, "event");
        // The outside callback runs first, and the event still goes through normal dispatch
        // afterwards.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            this.outsideTouchHandler.invoke();
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the larger of the screen width and the offered spec size: a 1080 px screen with
        // a 1200 px spec gives 1200.
        int width = getResources().getDisplayMetrics().widthPixels;
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (width < size) {
            width = size;
        }
        int height = ((Number) this.heightSource.invoke()).intValue();
        // A zero or negative supplied height becomes 1 px.
        if (height < 1) {
            height = 1;
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }
}
