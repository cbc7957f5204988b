// Stands for appcompat's MenuPresenter.Callback (R8 name g.o_2): a = onCloseMenu, d = onOpenSubMenu.
package g;

public interface o_2 {
    void a(i_2 menu, boolean allMenusAreClosing);

    boolean d(i_2 subMenu);
}
