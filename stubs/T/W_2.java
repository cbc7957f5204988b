// Stands for androidx RecyclerView.OnScrollListener under its R8 name T.W_2 (a = onScrolled, dx/dy dropped by R8).
package T;

import androidx.recyclerview.widget.RecyclerView;

public abstract class W_2 {
    public void a(RecyclerView recyclerView) {
    }
}
