package menu;

public class MenuEntry {
    /** Null when the entry has no submenu. */
    public MenuModel subMenu;
}
