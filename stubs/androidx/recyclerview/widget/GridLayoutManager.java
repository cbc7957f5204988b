// Stands for androidx.recyclerview.widget.GridLayoutManager: lines of items that take the spans their SpanSizeLookup gives (E = span count, c1 = setSpanCount, J = the lookup).
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Until setSpanSizeLookup runs, every item takes one span.
 */
public class GridLayoutManager extends LinearLayoutManager {
    public int E = -1;
    public T.A_2 J = new T.A_2() {
        @Override
        public int f(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        c1(spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        c1(spanCount);
    }

    /** setSpanCount */
    public void c1(int spanCount) {
        if (spanCount == E) {
            return;
        }
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        E = spanCount;
        J.h();
        requestLayout();
    }

    public int getSpanCount() {
        return E;
    }

    public void setSpanSizeLookup(T.A_2 spanSizeLookup) {
        J = spanSizeLookup;
    }

    @Override
    int spanCount() {
        return E;
    }

    @Override
    int spanSize(int position) {
        // Rejects oversized spans on every query; the library raises this only while laying out.
        int size = J.f(position);
        if (size > E) {
            throw new IllegalArgumentException("Item at position " + position + " requires " + size + " spans but GridLayoutManager has only " + E + " spans.");
        }
        return size;
    }
}
