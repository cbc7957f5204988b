// Stands for androidx RecyclerView.Adapter under the name Adapters.ItemSource (the base of T.L_2).
package Adapters;

public abstract class ItemSource extends T.Adapter<T.h0_2> {
}
