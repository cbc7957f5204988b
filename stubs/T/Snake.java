// Stands for androidx DiffUtil.Snake: the middle snake found by the Myers search.
package T;

public final class Snake {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public boolean reverse;

    public int diagonalSize() {
        return Math.min(endX - startX, endY - startY);
    }
}
