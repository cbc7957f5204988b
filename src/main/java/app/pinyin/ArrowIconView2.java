/*
 * Draws one of two small stroke icons, choosing both paint and shape from the type given to the
 * constructor. The constructor builds one anti-aliased Paint, and onDraw reuses it on every draw.
 * Type 0 gets a 1dp light square-capped stroke and draws two corner brackets. Type 1 gets a 2dp
 * darker stroke with round caps and joins, and draws a chevron. Any other type gets the light
 * stroke with the chevron. The chevron reads the service's expanded flag at draw time, so it only
 * shows the flag's value as of the last draw.
 */
package app.pinyin;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;
import kotlin.jvm.internal.Intrinsics;

public final class ArrowIconView2 extends View {
    /**
     * Read twice: the constructor matches case 1 for the paint, while onDraw matches case 0 for
     * the shape, so the two switches pair values differently.
     */
    public final int switchingField;
    public final AiInputMethodService service;
    public final Paint paint;

    public ArrowIconView2(AiInputMethodService service, int type) {
        super(service);
        this.switchingField = type;
        this.service = service;
        switch (type) {
            case 1:
                // Flag 1 is Paint.ANTI_ALIAS_FLAG; strokes are sized in dp through the service so
                // they scale with screen density.
                Paint paint = new Paint(1);
                paint.setColor(Color.rgb(112, 126, 154));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(service.dp(2));
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint = paint;
                break;
            default:
                Paint paint2 = new Paint(1);
                paint2.setColor(Color.rgb(185, 191, 201));
                paint2.setStrokeWidth(service.dp(1));
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setStrokeCap(Paint.Cap.SQUARE);
                this.paint = paint2;
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (this.switchingField) {
            case 0: {
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                super.onDraw(canvas);
                // The brackets span 14dp wide by 12dp tall around the view's center. The top
                // stroke starts 1dp left of center and the bottom stroke ends 1dp right of center,
                // so the two brackets overlap by 2dp in the middle.
                float centerX = getWidth() / 2.0F;
                float centerY = getHeight() / 2.0F;
                AiInputMethodService service = this.service;
                float halfWidth = service.dp(7);
                float halfHeight = service.dp(6);
                float topStartX = centerX - service.dp(1);
                float top = centerY - halfHeight;
                float right = centerX + halfWidth;
                Paint paint = this.paint;
                // Upper-right and lower-left brackets.
                canvas.drawLine(topStartX, top, right, top, paint);
                // The right edge runs only from the top down to the vertical center, leaving the
                // lower right open for the opposite bracket.
                canvas.drawLine(right, top, right, centerY, paint);
                float left = centerX - halfWidth;
                float bottom = centerY + halfHeight;
                canvas.drawLine(left, centerY, left, bottom, paint);
                canvas.drawLine(left, bottom, centerX + service.dp(1), bottom, paint);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                super.onDraw(canvas);
                float centerX = getWidth() / 2.0F;
                float centerY = getHeight() / 2.0F;
                AiInputMethodService service = this.service;
                // The chevron is 8dp wide and 3dp tall, centered on the view; both branches below
                // use these same extents and only swap which edge holds the apex.
                float halfWidth = service.dp(4);
                float height = service.dp(3);
                Paint paint = this.paint;
                // Chevron points up when expanded, down otherwise.
                if (service.expanded) {
                    // Expanded: the arms rise from the bottom corners to an apex at the top
                    // center.
                    float halfHeight = height / 2.0F;
                    float bottom = centerY + halfHeight;
                    float top = centerY - halfHeight;
                    canvas.drawLine(centerX - halfWidth, bottom, centerX, top, paint);
                    canvas.drawLine(centerX, top, centerX + halfWidth, bottom, paint);
                } else {
                    // Collapsed: the arms fall from the top corners to an apex at the bottom
                    // center.
                    float halfHeight = height / 2.0F;
                    float top = centerY - halfHeight;
                    float bottom = halfHeight + centerY;
                    canvas.drawLine(centerX - halfWidth, top, centerX, bottom, paint);
                    canvas.drawLine(centerX, bottom, centerX + halfWidth, top, paint);
                }
                break;
            }
        }
    }
}
