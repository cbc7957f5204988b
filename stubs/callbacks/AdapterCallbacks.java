// Stands for androidx AdapterListUpdateCallback, found in the R8-merged class callbacks.AdapterCallbacks as kind 26.
package callbacks;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class AdapterCallbacks implements ListUpdateCallback {
    public final int kind;
    public final T.Adapter adapter;

    /**
     * kind is stored but never read, so every instance forwards to the adapter as
     * AdapterListUpdateCallback does.
     */
    public AdapterCallbacks(int kind, T.Adapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
