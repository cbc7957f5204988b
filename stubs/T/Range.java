// Stands for androidx DiffUtil.Range: the part of both lists still to be searched.
package T;

public final class Range {
    public int oldListStart;
    public int oldListEnd;
    public int newListStart;
    public int newListEnd;

    public int oldSize() {
        return oldListEnd - oldListStart;
    }

    public int newSize() {
        return newListEnd - newListStart;
    }
}
