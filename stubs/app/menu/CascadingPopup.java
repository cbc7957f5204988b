// Stands for appcompat CascadingMenuPopup (its closeImmediately flag).
package app.menu;

public class CascadingPopup {
    public boolean closeImmediately;
}
