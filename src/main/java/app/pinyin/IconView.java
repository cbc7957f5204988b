/*
 * Draws one of three stroked outline icons into a custom Android View, choosing the icon by the
 * ordinal of a ToolbarButton. The constructor fixes an anti-aliased, round-capped stroke paint and
 * allocates a RectF and a Path that every draw reuses. onDraw maps a 24-unit square design grid
 * onto the largest centred square of the view, then issues the shapes for the chosen icon in grid
 * units.
 */
package app.pinyin;

import Checks.ParamCheck;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import errors.NoWhenBranchMatched;

public final class IconView extends View {
    public final ToolbarButton icon;
    public final Paint paint;
    public final RectF rect;
    public final Path path;

    public IconView(Context context, ToolbarButton icon, int color) {
        super(context);
        this.icon = icon;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the diagonal and curved strokes.
        Paint paint = new Paint(1);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The width is in grid units, because onDraw scales the canvas before drawing; on a
        // 48-pixel square view (scale 2) the line comes out 3.4 pixels wide.
        paint.setStrokeWidth(1.7f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint = paint;
        this.rect = new RectF();
        this.path = new Path();
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip this purely graphic
        // view.
        setImportantForAccessibility(2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ParamCheck.checkNotNull(canvas, "canvas");
        super.onDraw(canvas);
        // icons are drawn on a 24x24 grid, scaled and centred in the view
        float scale = Math.min(getWidth(), getHeight()) / 24.0f;
        // save and the restore after the switch bracket the translate and scale so that they do
        // not carry over into later drawing on the same canvas; the default branch throws before
        // restore is reached.
        canvas.save();
        float size = 24.0f * scale;
        float f6 = 2;
        // Centres the square: a 100x60 view gives scale 2.5 and size 60, so the offsets are (20,
        // 0).
        canvas.translate((getWidth() - size) / f6, (getHeight() - size) / f6);
        canvas.scale(scale, scale);
        // The branches depend on the declaration order of ToolbarButton, so reordering its
        // constants changes which shape each button shows.
        switch (this.icon.ordinal()) {
            case 0:
                this.rect.set(8.0f, 2.0f, 16.0f, 15.0f);
                canvas.drawRoundRect(this.rect, 4.0f, 4.0f, this.paint);
                this.rect.set(5.0f, 5.0f, 19.0f, 19.0f);
                canvas.drawArc(this.rect, 0.0f, 180.0f, false, this.paint);
                canvas.drawLine(12.0f, 19.0f, 12.0f, 22.0f, this.paint);
                canvas.drawLine(8.0f, 22.0f, 16.0f, 22.0f, this.paint);
                break;
            case 1:
                canvas.drawLine(6.0f, 6.0f, 18.0f, 18.0f, this.paint);
                canvas.drawLine(18.0f, 6.0f, 6.0f, 18.0f, this.paint);
                break;
            case 2:
                // rewind clears the shared path left from the previous frame but keeps its
                // storage, so drawing allocates nothing.
                this.path.rewind();
                this.path.moveTo(10.0f, 3.0f);
                this.path.lineTo(12.5f, 9.5f);
                this.path.lineTo(19.0f, 12.0f);
                this.path.lineTo(12.5f, 14.5f);
                this.path.lineTo(10.0f, 21.0f);
                this.path.lineTo(7.5f, 14.5f);
                this.path.lineTo(1.0f, 12.0f);
                this.path.lineTo(7.5f, 9.5f);
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                canvas.drawLine(19.0f, 2.0f, 19.0f, 7.0f, this.paint);
                canvas.drawLine(16.5f, 4.5f, 21.5f, 4.5f, this.paint);
                break;
            default:
                throw new NoWhenBranchMatched();
        }
        canvas.restore();
    }
}
