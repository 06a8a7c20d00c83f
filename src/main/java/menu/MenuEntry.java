/*
 * Menu entry; on hover, SubMenuHoverRunnable shows a non-null subMenu.
 */
package menu;

public class MenuEntry {
    public MenuModel subMenu;
}
