// Stands for appcompat CascadingMenuPopup's submenu hover handler (its popup).
package app.shared;

public class HoverHandler {
    public Object popup;
}
