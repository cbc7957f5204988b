/*
 * Marks a view pressed and clicks it as soon as a finger goes down, clears the pressed state on
 * release or cancel, and consumes every touch event.
 */
package app.pinyin;

import android.view.MotionEvent;
import android.view.View;


/** Touch press listener. */
public final class TouchPressListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getActionMasked()) {
            // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL, so the click fires on
            // press, not on release.
            case 0:
                view.setPressed(true);
                view.performClick();
                break;
            case 1:
                view.setPressed(false);
                break;
            case 3:
                view.setPressed(false);
                break;
        }
        return true;
    }
}
