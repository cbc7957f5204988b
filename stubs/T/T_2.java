// Stands for androidx RecyclerView.LayoutManager under its R8 name T.T_2 (the base the other layout manager names extend).
package T;

public abstract class T_2 {
}
