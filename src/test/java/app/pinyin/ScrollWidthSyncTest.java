/*
 * Checks that running ScrollWidthSync copies the width of the enclosing HorizontalScrollView into
 * the child row's minimum width, but only after the scroll view has been measured and laid out.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollWidthSyncTest {
    @Test
    public void rowTakesTheWidthOfItsScrollViewOnceLaidOut() {
        HorizontalScrollView scroll = new HorizontalScrollView(RuntimeEnvironment.getApplication());
        LinearLayout row = new LinearLayout(scroll.getContext());
        scroll.addView(row);
        // Before measure and layout the scroll view's width is 0, so the row is left with a
        // minimum width of 0.
        new ScrollWidthSync(row, false, 0).run();
        assertEquals(0, row.getMinimumWidth());
        scroll.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // The exact 320-by-40 measure and the matching layout give the scroll view a width of 320,
        // which the next run copies to the row.
        scroll.layout(0, 0, 320, 40);
        new ScrollWidthSync(row, true, 0).run();
        assertEquals(320, row.getMinimumWidth());
    }
}
