// Stands for androidx RecyclerView.LayoutManager under the name T.LayoutManager (getPosition made static by R8).
package T;

import android.view.View;

public abstract class LayoutManager extends T_2 {
    public static int getPosition(View view) {
        return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
