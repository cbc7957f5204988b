// Stands for androidx DiffUtil.DiffResult: marks each old and new item as kept, changed or moved from the diagonals found.
package T;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DiffResult {
    private static final int FLAG_NOT_CHANGED = 1;
    private static final int FLAG_CHANGED = 2;
    private static final int FLAG_MOVED_CHANGED = 4;
    private static final int FLAG_MOVED_NOT_CHANGED = 8;
    private static final int FLAG_OFFSET = 4;

    private final List<Diagonal> mDiagonals;
    public final int[] mOldItemStatuses;
    public final int[] mNewItemStatuses;
    public final q_2 mCallback;
    public final int mOldListSize;
    public final int mNewListSize;

    /** The status arrays are the search's forward and backward arrays, reused as DiffUtil does. */
    public DiffResult(q_2 callback, List<Diagonal> diagonals, int[] oldItemStatuses, int[] newItemStatuses) {
        mDiagonals = diagonals;
        mOldItemStatuses = oldItemStatuses;
        mNewItemStatuses = newItemStatuses;
        Arrays.fill(mOldItemStatuses, 0);
        Arrays.fill(mNewItemStatuses, 0);
        mCallback = callback;
        mOldListSize = callback.getOldListSize();
        mNewListSize = callback.getNewListSize();
        addEdgeDiagonals();
        findMatchingItems();
    }

    private void addEdgeDiagonals() {
        Diagonal first = mDiagonals.isEmpty() ? null : mDiagonals.get(0);
        if (first == null || first.x != 0 || first.y != 0) {
            mDiagonals.add(0, new Diagonal(0, 0, 0));
        }
        mDiagonals.add(new Diagonal(mOldListSize, mNewListSize, 0));
    }

    private void findMatchingItems() {
        for (Diagonal diagonal : mDiagonals) {
            for (int offset = 0; offset < diagonal.size; offset++) {
                int posX = diagonal.x + offset;
                int posY = diagonal.y + offset;
                int changeFlag = mCallback.d(posX, posY) ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                mOldItemStatuses[posX] = (posY << FLAG_OFFSET) | changeFlag;
                mNewItemStatuses[posY] = (posX << FLAG_OFFSET) | changeFlag;
            }
        }
        // moves: an old item outside every diagonal matched against new items outside them
        int posX = 0;
        for (Diagonal diagonal : mDiagonals) {
            while (posX < diagonal.x) {
                if (mOldItemStatuses[posX] == 0) {
                    findMatchingAddition(posX);
                }
                posX++;
            }
            posX = diagonal.endX();
        }
    }

    private void findMatchingAddition(int posX) {
        int posY = 0;
        for (Diagonal diagonal : mDiagonals) {
            while (posY < diagonal.y) {
                if (mNewItemStatuses[posY] == 0 && mCallback.e(posX, posY)) {
                    int changeFlag = mCallback.d(posX, posY) ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
                    mOldItemStatuses[posX] = (posY << FLAG_OFFSET) | changeFlag;
                    mNewItemStatuses[posY] = (posX << FLAG_OFFSET) | changeFlag;
                    return;
                }
                posY++;
            }
            posY = diagonal.endY();
        }
    }

    public static PostponedUpdate getPostponedUpdate(Collection<PostponedUpdate> postponedUpdates, int posInList, boolean removal) {
        PostponedUpdate postponedUpdate = null;
        Iterator<PostponedUpdate> itr = postponedUpdates.iterator();
        while (itr.hasNext()) {
            PostponedUpdate update = itr.next();
            if (update.posInOwnerList == posInList && update.removal == removal) {
                postponedUpdate = update;
                itr.remove();
                break;
            }
        }
        while (itr.hasNext()) {
            PostponedUpdate update = itr.next();
            if (removal) {
                update.currentPos--;
            } else {
                update.currentPos++;
            }
        }
        return postponedUpdate;
    }
}
