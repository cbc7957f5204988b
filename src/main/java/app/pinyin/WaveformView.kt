/*
 * Lays out a horizontal row of rounded coloured bars whose heights follow per-bar levels. The
 * constructor adds one bar per entry in heights (7 when compact, 12 otherwise), in mirrored order
 * if requested, then sizes them through updateBars. setLevels stores clamped levels, and
 * setAnimating starts or stops posting tick. While animating, each height combines base height,
 * level, amplitude and a sine wave over phase. amplitude and phase are read here but never written
 * by this class.
 */
package app.pinyin

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import runnables.ViewTask
import com.minotec.aiinputmethod.AiInputMethodService
import kotlin.math.sin

class WaveformView(
    val service: AiInputMethodService,
    context: Context,
    val mirrored: Boolean,
    val compact: Boolean
) : LinearLayout(context) {
    @JvmField
    var animating: Boolean = false;
    var amplitude: Float = 0f;
    var phase: Float = 0f;
    val bars: ArrayList<View> = ArrayList();
    /**
     * levels and heights have equal length in both layouts, which updateBars relies on when it
     * indexes both at the same position.
     */
    val levels: FloatArray = FloatArray(if (compact) 7 else 12);
    val heights: List<Int> = if (compact) {
        listOf(6, 10, 15, 18, 15, 10, 6);
    } else {
        listOf(4, 9, 18, 28, 39, 47, 37, 27, 18, 10, 6, 3);
    };
    /**
     * tick is posted while animating and is removed when animation stops or the view detaches.
     */
    val tick: Runnable = ViewTask(10, this);

    init {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        var orderIndex: Int = 0;
        for (height in heights) {
            // When mirrored, the first bar added takes the last index, so its colour follows the
            // unmirrored position i.
            val i: Int = if (mirrored) {
                heights.lastIndex - orderIndex;
            } else {
                orderIndex;
            };
            val color = if (compact) {
                if (i % 2 == 0) Color.rgb(35, 182, 230) else Color.rgb(79, 127, 255);
            } else {
                // The wide layout gives bars 4 to 7 the darker blue; the compact layout alternates
                // two colours by index parity.
                if (4 <= i && i < 8) {
                    Color.rgb(75, 124, 255);
                } else {
                    Color.rgb(141, 182, 255);
                };
            };
            val bar = View(context);
            bar.setBackground(service.roundedBackground(color, 2, null));
            this.bars.add(bar);
            val params = LinearLayout.LayoutParams(service.dp(if (compact) 3 else 3), service.dp(if (compact) 4 else 4));
            params.leftMargin = service.dp(1);
            params.rightMargin = service.dp(1);
            addView(bar, params);
            orderIndex += 1;
        };
        updateBars();
    }

    fun setLevels(value: FloatArray) {
        var index: Int = 0;
        while (index < this.levels.size) {
            // Missing entries become 0 and extra entries are ignored: a 3-value array on a 7-bar
            // view zeroes bars 3 to 6, and a value of 1.4 is clamped to 1.
            val f = if (index in 0..value.size - 1) {
                value[index];
            } else {
                0f;
            };
            levels[index] = f.coerceIn(0f, 1f);
            index += 1;
        };
        updateBars();
    }

    fun setAnimating(value: Boolean) {
        // Returning on an unchanged value avoids reposting; any pending tick is removed before a
        // new one is posted.
        if (animating == value) {
            return;
        };
        animating = value;
        removeCallbacks(tick);
        if (animating) {
            post(tick);
        };
        updateBars();
    }

    fun updateBars() {
        for (index in bars.indices) {
            val view = bars[index];
            // Heights and levels are read at the mirrored index, so when mirrored, level 0 drives
            // the last bar.
            val i: Int = if (mirrored) {
                heights.lastIndex - index;
            } else {
                index;
            };
            val base = heights[i];
            val level = levels[i];
            val value = if (animating) {
                // Wave position in [0, 1] for this bar
                val wave = ((sin((i * 0.72f + phase).toDouble()).toFloat() + 1.0) / 2.0).toFloat();
                // The result is clamped to 4..range dp. Compact example with base 15, level 0.5,
                // amplitude 0.5 and wave 1: extra 2, boost 1, maxAdd 5.5, total 23.5, truncated to
                // 23, then capped at 20.
                val range = if (compact) {
                    20;
                } else {
                    60;
                };
                val min = if (compact) {
                    4f;
                } else {
                    11f + base * 0.28f;
                };
                val extra = level * min;
                val boost = amplitude * if (compact) {
                    2f;
                } else {
                    4f;
                };
                
                val maxAdd = if (compact) {
                    level * 3f + (amplitude * 4f + 2f);
                } else {
                    level * 7f + (amplitude * 7f + 3f);
                };
                
                (base + extra + boost + wave * maxAdd).toInt().coerceIn(4, range);
            } else {
                // Without animation each bar shows its base height, and levels have no effect.
                base;
            };
            val lp = view.getLayoutParams() as LinearLayout.LayoutParams;
            // Layout params are reassigned only when the pixel height changes, so unchanged bars
            // do not request a new layout.
            if (lp.height != service.dp(value)) {
                lp.height = service.dp(value);
                view.setLayoutParams(lp);
            };
        };
    }

    override fun onDetachedFromWindow() {
        // Only the pending tick is cancelled; animating stays true after detaching.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
