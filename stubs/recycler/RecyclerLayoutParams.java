// Stands for androidx RecyclerView.LayoutParams under the name recycler.RecyclerLayoutParams.
package recycler;

public class RecyclerLayoutParams extends T.LayoutParams {
    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }
}
