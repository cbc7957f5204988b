// Stands for appcompat's CascadingMenuPopup hover-enter runnable (R8 name K0.u7): closes the next showing menu.
package K0;

public final class u7 implements Runnable {
    public final Object owner;
    public final g.e_2 next;
    public final g.j_2 item;
    public final g.i_2 menu;

    public u7(Object owner, g.e_2 next, g.j_2 item, g.i_2 menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // Unlike appcompat, the hovered item's submenu is never opened afterwards.
        if (next != null) {
            next.b.c(false);
        }
    }
}
