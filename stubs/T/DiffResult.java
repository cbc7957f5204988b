// Stands for androidx DiffUtil.DiffResult as the candidate strip reads it. The strip runs the snake
// search itself and hands over the matching runs (diagonals, sorted by x); this tags every old and
// new position with its partner in the other list (status >> 4) and how they matched, in the bits
// the strip's comments give: 1 kept, 2 kept but changed, 8 moved, 4 moved and changed; 0 means
// removed (old) or inserted (new).
package T;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DiffResult {
    public final int[] mOldItemStatuses;
    public final int[] mNewItemStatuses;
    public final q_2 mCallback;
    public final int mOldListSize;
    public final int mNewListSize;

    /** The status arrays are scratch arrays of the search, at least as long as either list. */
    public DiffResult(q_2 callback, List<Diagonal> diagonals, int[] oldStatuses, int[] newStatuses) {
        mCallback = callback;
        mOldListSize = callback.getOldListSize();
        mNewListSize = callback.getNewListSize();
        mOldItemStatuses = oldStatuses;
        mNewItemStatuses = newStatuses;
        Arrays.fill(oldStatuses, 0);
        Arrays.fill(newStatuses, 0);
        // The strip walks the diagonals backward and handles what lies after each one, so an
        // empty run at the origin lets it reach what lies before the first real run.
        if (diagonals.isEmpty() || diagonals.get(0).x != 0 || diagonals.get(0).y != 0) {
            // Only the origin run is added, whereas androidx's DiffResult also appends an empty
            // run at (old size, new size).
            diagonals.add(0, new Diagonal(0, 0, 0));
        }
        for (Diagonal run : diagonals) {
            for (int i = 0; i < run.size; i++) {
                link(run.x + i, run.y + i, callback.d(run.x + i, run.y + i) ? 1 : 2);
            }
        }
        // An old item outside every run that equals a new item outside every run has moved.
        for (int x = 0; x < mOldListSize; x++) {
            for (int y = 0; y < mNewListSize && oldStatuses[x] == 0; y++) {
                if (newStatuses[y] == 0 && callback.e(x, y)) {
                    link(x, y, callback.d(x, y) ? 8 : 4);
                }
            }
        }
    }

    private void link(int x, int y, int how) {
        mOldItemStatuses[x] = y << 4 | how;
        mNewItemStatuses[y] = x << 4 | how;
    }

    /**
     * Takes out the waiting move of that position and side, if any; the moves queued after it
     * shift by one as it is applied (down for a removal, up for an insertion).
     */
    public static PostponedUpdate getPostponedUpdate(Collection<PostponedUpdate> waiting, int position, boolean removal) {
        PostponedUpdate found = null;
        for (Iterator<PostponedUpdate> it = waiting.iterator(); it.hasNext(); ) {
            PostponedUpdate update = it.next();
            if (found != null) {
                update.currentPos += removal ? -1 : 1;
            } else if (update.posInOwnerList == position && update.removal == removal) {
                found = update;
                it.remove();
            }
        }
        return found;
    }
}
