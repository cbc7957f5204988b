// Stands for androidx LinearLayoutManager.SavedState (R8 name T.SavedState): a restored scroll anchor.
package T;

public class SavedState {
    public int mAnchorPosition = -1;
}
