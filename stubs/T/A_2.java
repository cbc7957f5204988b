// Stands for androidx GridLayoutManager.SpanSizeLookup under its R8 name T.A_2 (f = getSpanSize; g, h = invalidate its span caches).
package T;

public abstract class A_2 {
    public abstract int f(int position);

    /** invalidateSpanGroupIndexCache: this stand-in keeps no span cache, so there is nothing to drop. */
    public void g() {
    }

    /** invalidateSpanIndexCache: likewise nothing cached. */
    public void h() {
    }
}
