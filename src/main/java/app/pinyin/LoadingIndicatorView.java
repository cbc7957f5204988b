/*
 * Custom view that draws either a spinner or a row of 29 vertical bars in its color. Drawing reads
 * the active and spinning flags and barLevels. Frames are driven by frameCallback, which
 * scheduleFrame queues only when none is pending, guarded by the animating flag. Attach and both
 * visibility callbacks cancel any pending frame and reschedule, while detach only cancels, so
 * scheduling happens only while shouldAnimate holds.
 */
package app.pinyin;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.ranges.RangesKt;

public final class LoadingIndicatorView extends View {
    public boolean active;
    public boolean spinning;
    public int color;
    public final float density;
    public final Paint paint;
    public final RectF bounds;
    public final float[] barHeights;
    public final float[] barLevels;
    public final Callbacks.IndexedRunnable frameCallback;
    public boolean animating;
    public final boolean canAnimate;
    public long lastUpdateTime;

    public LoadingIndicatorView(AiInputMethodService service, int color) {
        super(service);
        this.color = color;
        this.density = getResources().getDisplayMetrics().density;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and round caps give the bars rounded ends.
        Paint strokePaint = new Paint(1);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.paint = strokePaint;
        this.bounds = new RectF();
        this.barHeights = new float[29];
        this.barLevels = new float[29];
        this.frameCallback = new Callbacks.IndexedRunnable(12, this);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, which hides the view from accessibility services.
        setImportantForAccessibility(2);
        this.canAnimate = true;
    }

    /**
     * Maps NaN and infinities to 0 and clamps every other value into 0..1, so an invalid level
     * becomes a flat bar.
     */
    public static float clamp(float value) {
        return (Float.isInfinite(value) || Float.isNaN(value)) ? 0.0f : RangesKt.coerceIn(value, 0.0f, 1.0f);
    }

    /**
     * A window visibility of 0 is View.VISIBLE; all five conditions must hold.
     */
    public final boolean shouldAnimate() {
        return this.canAnimate && (this.active || this.spinning) && isAttachedToWindow() && isShown() && getWindowVisibility() == 0;
    }

    public final void scheduleFrame(long delay) {
        // The animating flag stops a second frame callback from being queued while one is pending.
        // The cancel paths below reset it.
        if (!this.animating) {
            if (shouldAnimate()) {
                this.animating = true;
                Callbacks.IndexedRunnable callback = this.frameCallback;
                if (delay > 0) {
                    postDelayed(callback, delay);
                    return;
                }
                // A zero delay waits for the next display frame instead of a timer.
                postOnAnimation(callback);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFrame(0L);
    }

    @Override
    public final void onDetachedFromWindow() {
        removeCallbacks(this.frameCallback);
        this.animating = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Checks.ParamCheck.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        boolean isSpinning = this.spinning;
        Paint strokePaint = this.paint;
        float density = this.density;
        if (isSpinning) {
            // The radius is 12 dp but at most 40% of the shorter side. For example, at density 4
            // in a 200×100 view, 48 px shrinks to 40 px.
            float radius = Math.min(12.0f * density, Math.min(getWidth(), getHeight()) * 0.4f);
            RectF rect = this.bounds;
            rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2.0f * density);
            strokePaint.setColor(Color.rgb(219, 226, 238));
            canvas.drawOval(rect, strokePaint);
            strokePaint.setColor(this.color);
            // The 90-degree arc's start angle advances 0.3 degrees per millisecond, one full turn
            // every 1200 ms, over a pale full ring.
            canvas.drawArc(rect, (SystemClock.uptimeMillis() % 1200) * 0.3f, 90.0f, false, strokePaint);
            return;
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.8f * density);
        strokePaint.setColor(this.active ? this.color : Color.rgb(180, 190, 205));
        // Spacing is 6.1 dp but shrinks so that the bars plus two extra gaps fit the width. startX
        // centers the row on the view.
        float spacing = Math.min(6.1f * density, getWidth() / (this.barHeights.length + 2.0f));
        float startX = centerX - (((this.barHeights.length - 1) * spacing) / 2.0f);
        float maxBarHeight = Math.min(36.0f * density, getHeight() * 0.82f);
        float[] levels = this.barLevels;
        int count = levels.length;
        for (int i = 0; i < count; i++) {
            // Each bar is its level times maxBarHeight (36 dp or 82% of the height, whichever is
            // smaller), but never under 1.2 dp. It is drawn symmetrically about the vertical
            // center.
            float halfHeight = Math.max(1.2f * density, levels[i] * maxBarHeight) / 2;
            float x = (i * spacing) + startX;
            canvas.drawLine(x, centerY - halfHeight, x, centerY + halfHeight, strokePaint);
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        Checks.ParamCheck.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        if (this.canAnimate) {
            // Cancelling first clears the animating guard, so a fresh frame can be posted under
            // the new visibility.
            removeCallbacks(this.frameCallback);
            this.animating = false;
            scheduleFrame(0L);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (this.canAnimate) {
            removeCallbacks(this.frameCallback);
            this.animating = false;
            scheduleFrame(0L);
        }
    }
}
