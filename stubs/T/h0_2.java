// Stands for androidx RecyclerView.ViewHolder under its R8 name T.h0_2 (a = itemView, b() = adapter position).
package T;

import android.view.View;

public abstract class h0_2 extends recycler.BaseHolder {
    public final View a;

    public h0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int b() {
        return getAdapterPosition();
    }
}
