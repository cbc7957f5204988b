// Stands for androidx RecyclerView.ViewHolder (R8 name T.ViewHolder): an item view and the adapter position it is bound to.
package T;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewHolder {
    public final View itemView;
    public int mPosition = -1;
    public int mItemViewType;
    /** Needs onBindViewHolder before it is shown again. */
    public boolean mNeedsBind = true;
    /** Payloads of partial changes; cleared once bound. A null payload asks for a full bind. */
    public final List<Object> mPayloads = new ArrayList<>();
    public boolean mFullUpdate = true;

    public ViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /**
     * mPosition as stored; androidx adjusts it for pending adapter updates.
     */
    public final int getAdapterPosition() {
        return mPosition;
    }
}
