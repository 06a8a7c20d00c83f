/*
 * Hover callbacks per menu entry: start a hover, or remove its pending callbacks.
 */
package widget;

import menu.MenuEntry;
import menu.MenuModel;

public interface MenuItemHolder {
    void onItemHoverEnter(MenuModel menu, MenuEntry entry);

    void removeCallbacks(MenuModel menu, MenuEntry entry);
}
