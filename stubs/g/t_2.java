// Stands for appcompat's SubMenuBuilder (R8 name g.t_2): v = parent menu.
package g;

public class t_2 extends i_2 {
    public final i_2 v;

    public t_2(i_2 parentMenu) {
        this.v = parentMenu;
    }

    @Override
    public i_2 j() {
        return v.j();
    }
}
