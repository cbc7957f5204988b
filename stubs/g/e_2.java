// Stands for appcompat's CascadingMenuPopup.CascadingMenuInfo (R8 name g.e_2): b = menu.
package g;

public final class e_2 {
    public final i_2 b;

    public e_2(i_2 menu) {
        this.b = menu;
    }
}
