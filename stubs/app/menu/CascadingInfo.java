// Stands for appcompat CascadingMenuPopup.CascadingMenuInfo (its menu).
package app.menu;

public class CascadingInfo {
    public MenuModel menu;
}
