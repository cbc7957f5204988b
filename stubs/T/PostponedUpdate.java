// Stands for androidx DiffUtil.PostponedUpdate: a move whose other end has not been reached yet.
package T;

public final class PostponedUpdate {
    public int posInOwnerList;
    public int currentPos;
    public boolean removal;

    public PostponedUpdate(int posInOwnerList, int currentPos, boolean removal) {
        this.posInOwnerList = posInOwnerList;
        this.currentPos = currentPos;
        this.removal = removal;
    }
}
