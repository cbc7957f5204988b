// Stands for androidx RecyclerView.Adapter under the name recycler.ItemSource (enableStableIds = setHasStableIds(true)).
package recycler;

public abstract class ItemSource extends T.Adapter<BaseHolder> {
    public final void enableStableIds() {
        setHasStableIds(true);
    }
}
