// Stands for androidx RecyclerView.LayoutParams (R8 name T.LayoutParams): margins, decoration insets and the holder of a child.
package T;

import android.graphics.Rect;
import android.view.ViewGroup;

public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect mDecorInsets = new Rect();
    public ViewHolder mViewHolder;

    public LayoutParams(int width, int height) {
        super(width, height);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public LayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    /**
     * A missing holder gives -1 here, unlike androidx, which throws.
     */
    public final int getViewLayoutPosition() {
        return mViewHolder == null ? -1 : mViewHolder.mPosition;
    }
}
