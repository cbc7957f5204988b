// Stands for appcompat MenuItemImpl: the members DispatchTask calls.
package app.menu;

public interface MenuEntry {
    boolean isEnabled();

    boolean hasSubMenu();
}
