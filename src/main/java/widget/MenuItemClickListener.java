/*
 * Listener for a click on an item of a given menu; it returns a boolean result.
 */
package widget;

import android.view.MenuItem;

import menu.MenuModel;

public interface MenuItemClickListener {
    boolean onMenuItemClick(MenuModel menu, MenuItem item);
}
