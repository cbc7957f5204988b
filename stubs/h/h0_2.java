// Stands for appcompat's MenuItemHoverListener (R8 name h.h0_2): c = onItemHoverExit, e = onItemHoverEnter.
package h;

public interface h0_2 {
    void c(g.i_2 menu, g.j_2 item);

    void e(g.i_2 menu, g.j_2 item);
}
