// Stands for androidx RecyclerView.LayoutParams under its R8 name T.U_2.
package T;

public class U_2 extends LayoutParams {
    public U_2(int width, int height) {
        super(width, height);
    }
}
