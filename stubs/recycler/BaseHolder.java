// Stands for androidx RecyclerView.ViewHolder under the name recycler.BaseHolder.
package recycler;

import android.view.View;

public abstract class BaseHolder extends T.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}
