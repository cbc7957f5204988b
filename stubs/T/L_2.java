// Stands for androidx RecyclerView.Adapter under its R8 name T.L_2, whose overrides carry the short R8 names.
package T;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class L_2 extends Adapters.ItemSource {
    /** getItemCount */
    public abstract int a();

    /** getItemId */
    public long b(int position) {
        return -1L;
    }

    /** getItemViewType */
    public int c(int position) {
        return 0;
    }

    /** notifyDataSetChanged */
    public final void d() {
        notifyDataSetChanged();
    }

    /** onAttachedToRecyclerView */
    public void e(RecyclerView recyclerView) {
    }

    /** onBindViewHolder */
    public abstract void f(h0_2 holder, int position);

    /** onCreateViewHolder */
    public abstract h0_2 h(ViewGroup parent, int viewType);

    /** onDetachedFromRecyclerView */
    public void i(RecyclerView recyclerView) {
    }

    /** onViewAttachedToWindow */
    public void j(h0_2 holder) {
    }

    /** onViewRecycled */
    public void k(h0_2 holder) {
    }

    /**
     * The public adapter methods are final in this stub and only forward to the short-named ones,
     * so subclasses must override those; androidx lets subclasses override these methods directly.
     */
    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final long getItemId(int position) {
        return b(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final h0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return h(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(h0_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        e(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        i(recyclerView);
    }

    @Override
    public final void onViewAttachedToWindow(h0_2 holder) {
        j(holder);
    }

    @Override
    public final void onViewRecycled(h0_2 holder) {
        k(holder);
    }
}
