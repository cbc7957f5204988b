// Stands for androidx DiffUtil.Callback under its R8 name T.q_2 (d = areContentsTheSame, e = areItemsTheSame, f = getChangePayload); a = DiffUtil's diagonal comparator.
package T;

import java.util.Comparator;

public abstract class q_2 {
    public static final Comparator<Diagonal> a = (first, second) -> first.x - second.x;

    /**
     * Abstract in androidx; here the sizes are 0, and d and e give false.
     */
    public int getOldListSize() {
        return 0;
    }

    public int getNewListSize() {
        return 0;
    }

    public boolean d(int oldItemPosition, int newItemPosition) {
        return false;
    }

    public boolean e(int oldItemPosition, int newItemPosition) {
        return false;
    }

    public Object f(int oldItemPosition, int newItemPosition) {
        return null;
    }
}
