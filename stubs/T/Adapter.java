// Stands for androidx RecyclerView.Adapter (R8 name T.Adapter; l() = setHasStableIds(true)): items, holders and change notices.
package T;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class Adapter<VH extends ViewHolder> {
    public final AdapterObservable mObservable = new AdapterObservable();
    private boolean mHasStableIds;

    public abstract int getItemCount();

    public long getItemId(int position) {
        return -1L;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    public void onViewAttachedToWindow(VH holder) {
    }

    public void onViewDetachedFromWindow(VH holder) {
    }

    public void onViewRecycled(VH holder) {
    }

    public void setHasStableIds(boolean hasStableIds) {
        if (!mObservable.observers.isEmpty()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        mHasStableIds = hasStableIds;
    }

    public final boolean hasStableIds() {
        return mHasStableIds;
    }

    public final void l() {
        setHasStableIds(true);
    }

    public final void registerAdapterDataObserver(AdapterDataObserver observer) {
        // Duplicates and null are accepted here, whereas RecyclerView's adapter throws for both.
        mObservable.observers.add(observer);
    }

    public final void unregisterAdapterDataObserver(AdapterDataObserver observer) {
        // An observer that is not registered is silently ignored here, whereas RecyclerView's
        // adapter throws IllegalStateException.
        mObservable.observers.remove(observer);
    }

    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public final void notifyItemChanged(int position) {
        mObservable.notifyItemRangeChanged(position, 1, null);
    }

    public final void notifyItemChanged(int position, Object payload) {
        mObservable.notifyItemRangeChanged(position, 1, payload);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        mObservable.notifyItemRangeChanged(positionStart, itemCount, null);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        mObservable.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    public final void notifyItemInserted(int position) {
        mObservable.notifyItemRangeInserted(position, 1);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        mObservable.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void notifyItemRemoved(int position) {
        mObservable.notifyItemRangeRemoved(position, 1);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mObservable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        mObservable.notifyItemMoved(fromPosition, toPosition);
    }

    /** Stands for RecyclerView.AdapterDataObserver. */
    public interface AdapterDataObserver {
        void onChanged();

        void onItemRangeChanged(int positionStart, int itemCount, Object payload);

        void onItemRangeInserted(int positionStart, int itemCount);

        void onItemRangeRemoved(int positionStart, int itemCount);

        void onItemRangeMoved(int fromPosition, int toPosition);
    }

    public static final class AdapterObservable {
        final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public void notifyChanged() {
            for (int i = observers.size() - 1; i >= 0; i--) observers.get(i).onChanged();
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = observers.size() - 1; i >= 0; i--) observers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = observers.size() - 1; i >= 0; i--) observers.get(i).onItemRangeInserted(positionStart, itemCount);
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = observers.size() - 1; i >= 0; i--) observers.get(i).onItemRangeRemoved(positionStart, itemCount);
        }

        public void notifyItemMoved(int fromPosition, int toPosition) {
            // onItemRangeMoved gets no item count here, whereas RecyclerView passes 1 as a third
            // argument.
            for (int i = observers.size() - 1; i >= 0; i--) observers.get(i).onItemRangeMoved(fromPosition, toPosition);
        }
    }
}
