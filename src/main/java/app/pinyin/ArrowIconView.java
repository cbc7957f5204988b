/*
 * Draws a small two-stroke chevron in the centre of the view. It points up when upward is true and
 * down otherwise. The paint is built once in the constructor and reused by every onDraw. The
 * stroke width and the chevron size both come from service.dp, so they follow that conversion and
 * not the view's size.
 */
package app.pinyin;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;
import kotlin.jvm.internal.Intrinsics;

public final class ArrowIconView extends View {
   public final AiInputMethodService service;
   public final boolean upward;
   public final Paint strokePaint;

    public ArrowIconView(AiInputMethodService service, boolean upward) {
        super(service);
        this.service = service;
        this.upward = upward;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The round caps and joins soften the tip and both ends
        // of the stroke.
        Paint paint = new Paint(1);
        paint.setColor(Color.rgb(76, 88, 108));
        paint.setStrokeWidth((float) service.dp(2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint = paint;
   }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float centerX = (float) this.getWidth() / 2.0F;
        float centerY = (float) this.getHeight() / 2.0F;
        AiInputMethodService service = this.service;
        float halfWidth = (float) service.dp(5);
        float halfHeight = (float) service.dp(3);
        Paint paint = this.strokePaint;
        float outerY;
        float tipY;
        // Both branches draw the same two strokes and differ only in which y value is the tip.
        // Example: if dp(5) is 10 px and dp(3) is 6 px in a 48 × 48 view, an upward arrow runs
        // from (14,30) to (24,18) to (34,30). A downward arrow runs from (14,18) to (24,30) to
        // (34,18).
        if (this.upward) {
            outerY = centerY + halfHeight;
            tipY = centerY - halfHeight;
            canvas.drawLine(centerX - halfWidth, outerY, centerX, tipY, paint);
            canvas.drawLine(centerX, tipY, centerX + halfWidth, outerY, paint);
        } else {
            outerY = centerY - halfHeight;
            tipY = centerY + halfHeight;
            canvas.drawLine(centerX - halfWidth, outerY, centerX, tipY, paint);
            canvas.drawLine(centerX, tipY, centerX + halfWidth, outerY, paint);
        }

   }
}
