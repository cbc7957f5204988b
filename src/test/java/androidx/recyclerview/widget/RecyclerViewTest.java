/*
 * Robolectric test that lays out a four-span GridLayoutManager over a 20-item text adapter in a
 * 400 by 120 viewport. It checks where children are placed, the scroll callbacks, the scroll
 * limits at both ends, and that notifyItemChanged leads the next layout to rebind the changed
 * item.
 */
package androidx.recyclerview.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A grid list laid out, scrolled and updated through the RecyclerView stand-in (test-local adapter). */
@RunWith(RobolectricTestRunner.class)
public class RecyclerViewTest {
    /**
     * Minimal holder; the base class keeps the item view in field a, which Words.f casts back to
     * TextView.
     */
    static final class Holder extends T.h0_2 {
        Holder(View view) {
            super(view);
        }
    }

    static final class Words extends T.L_2 {
        final List<String> items = new ArrayList<>();

        @Override
        public int a() {
            return items.size();
        }

        @Override
        public void f(T.h0_2 holder, int position) {
            ((TextView) holder.a).setText(items.get(position));
        }

        @Override
        public T.h0_2 h(ViewGroup parent, int viewType) {
            // Every item is 50 px tall, and all the positions asserted below rely on this height.
            TextView view = new TextView(parent.getContext());
            // The -1 width is MATCH_PARENT, so each span takes an equal share of the 400 px.
            view.setLayoutParams(new T.U_2(-1, 50));
            return new Holder(view);
        }
    }

    private static String text(RecyclerView view, int index) {
        return ((TextView) view.getChildAt(index)).getText().toString();
    }

    private static void layOut(RecyclerView view) {
        // With exact specs of 400 by 120, each of the 4 spans is 100 px wide. The height fits two
        // full 50 px rows plus a 20 px slice of a third.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 120);
    }

    @Test
    public void gridHonoursSpansScrollsAndRebinds() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager grid = new GridLayoutManager(view.getContext(), 4);
        grid.setSpanSizeLookup(new T.A_2() {
            @Override
            public int f(int position) {
                // Item 0 takes 2 spans, so the first row holds items 0 to 2 and later rows hold
                // four items each.
                return position == 0 ? 2 : 1;
            }
        });
        Words adapter = new Words();
        for (int i = 0; i < 20; i++) adapter.items.add("w" + i);
        view.setLayoutManager(grid);
        view.setAdapter(adapter);
        // Single-element array so the anonymous listener can increment a captured counter.
        int[] scrolled = new int[1];
        view.addOnScrollListener(new T.W_2() {
            @Override
            public void a(RecyclerView recyclerView) {
                scrolled[0]++;
            }
        });
        layOut(view);

        // rows: [0 (2 spans), 1, 2], [3..6], [7..10] partly shown at y 100
        assertEquals(11, view.getChildCount());
        // Two spans of 100 px give item 0 a width of 200, so item 1 starts at x 200.
        assertEquals(200, view.getChildAt(0).getWidth());
        assertEquals(200, view.getChildAt(1).getLeft());
        // Item 3 opens the second row at y 50.
        assertEquals(50, view.getChildAt(3).getTop());
        assertEquals("w7", text(view, 7));
        // The first layout alone produces one scroll callback.
        assertEquals(1, scrolled[0]);
        assertFalse(view.canScrollVertically(-1));
        assertTrue(view.canScrollVertically(1));

        // A 60 px scroll moves the first row's bottom from 50 to -10, so it is recycled. Item 3's
        // row then sits at -10 as child 0.
        view.scrollBy(0, 60);
        assertEquals("w3", text(view, 0));
        assertEquals(-10, view.getChildAt(0).getTop());
        // Each scrollBy that moves the content adds one callback.
        assertEquals(2, scrolled[0]);

        // the last row (16..19) ends the list: scrolling further stops there
        view.scrollBy(0, 1000);
        // The 1000 px request is cut short where the last item's bottom meets the viewport bottom
        // at 120.
        assertEquals("w19", text(view, view.getChildCount() - 1));
        assertEquals(120, view.getChildAt(view.getChildCount() - 1).getBottom());
        assertFalse(view.canScrollVertically(1));

        // Changing the data alone shows nothing; notifyItemChanged marks the item so the next
        // layout pass rebinds it.
        adapter.items.set(19, "changed");
        adapter.notifyItemChanged(19);
        layOut(view);
        assertEquals("changed", text(view, view.getChildCount() - 1));
    }
}
