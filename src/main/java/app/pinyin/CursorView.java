/*
 * A TextView that draws a vertical caret 2 dp wide and 18 dp high in the service's accent colour.
 * The caret sits either near the left edge or at the end of the text's first line. Drawing happens
 * only when blinking is set. Blink timing comes from the wall clock, and blinkTask is posted on
 * attach and removed on detach.
 */
package app.pinyin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.widget.TextView;

import com.minotec.aiinputmethod.AiInputMethodService;

import runnables.ViewTask;

public final class CursorView extends TextView {
    public final AiInputMethodService service;

    public final Paint paint;

    public final boolean blinking;

    public final boolean atStart;
    public final ViewTask blinkTask;

    public CursorView(AiInputMethodService service, boolean blinking, boolean atStart) {
        super(service);
        this.service = service;
        this.blinking = blinking;
        this.atStart = atStart;
        this.blinkTask = new ViewTask(11, this);

        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the round cap softens the caret's ends.
        Paint paint$iv = new Paint(1);
        paint$iv.setColor(service.accentColor);
        paint$iv.setStrokeWidth(service.dp(2));
        paint$iv.setStrokeCap(Paint.Cap.ROUND);
        this.paint = paint$iv;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.blinking) {
            this.post(this.blinkTask);
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing the callback stops the blink task once the view leaves the window.
        this.removeCallbacks(this.blinkTask);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.blinking) {
            return;
        }
        // The cursor is visible during every other 500 ms interval.
        boolean cursorOn = System.currentTimeMillis() / 500L % 2L == 0L;
        // For example, at 1000 ms the quotient 2 is even, so the caret is drawn, while at 1500 ms
        // the quotient 3 hides it.
        if (!cursorOn) {
            return;
        }
        Layout layout = this.getLayout();
        if (layout == null) {
            return;
        }
        float cursorHeightPx = this.service.dp(18);
        float x;
        if (this.atStart) {
            x = this.service.dp(1);
        } else {
            // Uses the end of the first line, clamped to the text length, so the offset never
            // passes the text's end.
            int offset = layout.getLineEnd(0);
            CharSequence var9 = this.getText();
            int textLength = 0;
            if (var9 != null) {
                textLength = var9.length();
            }

            if (offset > textLength) {
                offset = textLength;
            }
            float insetX = (float)this.getPaddingLeft();
            float rawX = layout.getPrimaryHorizontal(offset) + insetX;
            float minX = this.service.dp(1);
            float maxX = this.getWidth() - this.service.dp(2);
            // x is kept between 1 dp and width minus 2 dp, so the 2 dp stroke stays inside the
            // view.
            x = kotlin.ranges.RangesKt.coerceIn(rawX, minX, maxX);
        }

        // Centres the caret vertically: with a 60 px height and a 36 px caret, it spans y 12 to
        // 48.
        float top = ((float)this.getHeight() - cursorHeightPx) / 2.0F;
        float bottom = top + cursorHeightPx;
        canvas.drawLine(x, top, x, bottom, this.paint);
    }
}
