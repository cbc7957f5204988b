// Stands for androidx DiffUtil.Diagonal: a run of matching items starting at (x, y).
package T;

public final class Diagonal {
    public final int x;
    public final int y;
    public final int size;

    public Diagonal(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
