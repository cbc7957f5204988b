// Stands for appcompat's MenuBuilder (R8 name g.i_2): j = getRootMenu, c = close (no presenters here).
package g;

public class i_2 {
    public i_2 j() {
        return this;
    }

    /**
     * Does nothing here, whereas MenuBuilder.close tells each presenter the menu closed.
     */
    public void c(boolean allMenusAreClosing) {
    }
}
