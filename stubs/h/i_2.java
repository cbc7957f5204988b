// Stands for appcompat's ActionMenuPresenter (R8 name h.i_2): f = menu, h = callback.
package h;

public class i_2 {
    public g.i_2 f;
    public g.o_2 h;
}
