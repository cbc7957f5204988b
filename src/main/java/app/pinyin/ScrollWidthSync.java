/*
 * Posted task that makes a LinearLayout at least as wide as its HorizontalScrollView parent and
 * then scrolls that parent. A parent of another type, or one with zero width, leaves the minimum
 * width untouched. Mode 0 scrolls only to the right end, and only when scrollToEnd is set and the
 * width actually changed. Any other mode scrolls on every run, to the right end when scrollToEnd
 * is set and to the left end otherwise.
 */
package app.pinyin;

import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class ScrollWidthSync implements Runnable {
    public final LinearLayout layout;
    public final boolean scrollToEnd;
    public final int mode;

    /**
     * Mode picks the branch in run: 0 is the variant that scrolls only on a width change, and
     * every other value is the variant that always scrolls.
     */
    public ScrollWidthSync(LinearLayout linearLayout, boolean z, int i) {
        this.mode = i;
        this.layout = linearLayout;
        this.scrollToEnd = z;
    }

    @Override
    public final void run() {
        int i;
        int i2 = 0;
        switch (this.mode) {
            case 0:
                {
                    LinearLayout layout = this.layout;
                    ViewParent parent = layout.getParent();
                    if (!(parent instanceof HorizontalScrollView)) {
                        parent = null;
                    }
                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) parent;
                    // Width is 0 when the parent is missing, is not a HorizontalScrollView or has
                    // not been laid out yet, and the check below then skips all work.
                    int width = horizontalScrollView != null ? horizontalScrollView.getWidth() : 0;
                    // Comparing against the current minimum avoids a requestLayout on every run
                    // once the widths agree. For a parent 720 wide and a minimum already at 720,
                    // nothing happens, including no scroll.
                    if (width > 0 && layout.getMinimumWidth() != width) {
                        layout.setMinimumWidth(width);
                        layout.requestLayout();
                        if (this.scrollToEnd) {
                            ViewParent parent2 = layout.getParent();
                            if (!(parent2 instanceof HorizontalScrollView)) {
                                parent2 = null;
                            }
                            HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) parent2;
                            if (horizontalScrollView2 != null) {
                                // 66 = View.FOCUS_RIGHT
                                horizontalScrollView2.fullScroll(66);
                            }
                        }
                    }
                }
                return;
            default:
                {
                    LinearLayout layout = this.layout;
                    ViewParent parent = layout.getParent();
                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) (!(parent instanceof HorizontalScrollView) ? null : parent);
                    if (horizontalScrollView != null) {
                        i2 = horizontalScrollView.getWidth();
                    }
                    // Unlike mode 0, the scroll below does not depend on this width change.
                    if (i2 > 0 && layout.getMinimumWidth() != i2) {
                        layout.setMinimumWidth(i2);
                        layout.requestLayout();
                    }
                    // The same parent is checked again before scrolling; with a parent that is not
                    // a HorizontalScrollView, the run does nothing at all.
                    HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) (!(parent instanceof HorizontalScrollView) ? null : parent);
                    if (horizontalScrollView2 != null) {
                        // 66 = View.FOCUS_RIGHT, 17 = View.FOCUS_LEFT
                        if (this.scrollToEnd) {
                            i = 66;
                        } else {
                            i = 17;
                        }
                        horizontalScrollView2.fullScroll(i);
                    }
                }
                return;
        }
    }
}
