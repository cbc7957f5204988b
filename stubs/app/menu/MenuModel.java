// Stands for appcompat MenuBuilder: the members DispatchTask calls.
package app.menu;

public interface MenuModel {
    void close(boolean closeAllMenus);

    boolean performItemAction(MenuEntry item, Object preferredPresenter, int flags);
}
