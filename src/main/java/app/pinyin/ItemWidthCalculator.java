/*
 * Computes how many grid columns the item at position i spans by measuring its text, for two
 * adapter kinds chosen by id: id 0 reads a CandidateAdapter2, and any other id a CandidateAdapter.
 * Both keep one-column items when the column count is 5. Otherwise they widen the measured width
 * by dp(16) with a floor of dp(42), scale it by columns over the available width, round up and
 * clamp to 1..columns.
 */
package app.pinyin;

import android.graphics.Paint;

import com.minotec.aiinputmethod.AiInputMethodService;

/**
 * Span size of a grid item, derived from the width of its text; {@link #id} selects the adapter kind.
 */
public final class ItemWidthCalculator extends T.A_2 {
    public final int id;
    public final T.L_2 adapter;

    public ItemWidthCalculator(T.L_2 adapter, int i) {
        this.id = i;
        this.adapter = adapter;
    }

    @Override
    public final int f(int i) {
        int span = 1;
        switch (this.id) {
            case 0: {
                CandidateAdapter2 candidateAdapter = (CandidateAdapter2) this.adapter;
                if (candidateAdapter.snapshot.request.columns != 5) {
                    int availableWidth = candidateAdapter.getAvailableWidth();
                    // With no positive width known yet, every item takes the full row instead of
                    // dividing by zero or a negative width.
                    if (availableWidth <= 0) {
                        span = candidateAdapter.snapshot.request.columns;
                    } else {
                        AiInputMethodService service = candidateAdapter.service;
                        // For example, a width term of 150 px with 4 columns and 400 px available
                        // gives ceil(150 × 4 / 400) = ceil(1.5) = 2 columns.
                        span = kotlin.ranges.RangesKt.coerceIn((int) Math.ceil((double) Math.max(service.dp(42), candidateAdapter.measureItemWidth(i) + service.dp(16)) * candidateAdapter.snapshot.request.columns / availableWidth),
                                1, candidateAdapter.snapshot.request.columns);
                    }
                }
                return span;
            }
            default: {
                CandidateAdapter phraseAdapter = (CandidateAdapter) this.adapter;
                int rowCount = phraseAdapter.rowCount;
                if (rowCount != 5) {
                    Paint paint = phraseAdapter.paint;
                    // The shared Paint's size is reset before every measurement: 18 for items of 4
                    // or more code points and 20 otherwise, times scaledDensity, so an earlier
                    // item's size never carries over to this one.
                    float textSize = ((Number) phraseAdapter.codePointCounts.get(i)).intValue() >= 4 ? 18.0F : 20.0F;
                    AiInputMethodService service = phraseAdapter.service;
                    paint.setTextSize(textSize * service.getResources().getDisplayMetrics().scaledDensity);
                    // Here rowCount serves as the column count and viewType as the divisor in
                    // place of an available width.
                    span = kotlin.ranges.RangesKt.coerceIn((int) Math.ceil((double) Math.max(service.dp(42),
                            paint.measureText((String) phraseAdapter.items.get(i)) + service.dp(16)) * rowCount / phraseAdapter.viewType), 1, rowCount);
                }
                return span;
            }
        }
    }
}
