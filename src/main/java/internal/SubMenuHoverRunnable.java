/*
 * Truncates the cascading popup's list of shown menus at next, then appends the hovered entry's
 * submenu if it has one.
 */
package internal;

import java.util.List;

import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupMenuInfo;

import vision.barcode.ResultAdapter;

/**
 * Closes next and every menu shown after it, then shows the entry's submenu on top.
 */
public final class SubMenuHoverRunnable implements Runnable {
    public final ResultAdapter popup;
    public final PopupMenuInfo next;
    public final MenuEntry entry;
    public final MenuModel menu;

    public SubMenuHoverRunnable(ResultAdapter popup, PopupMenuInfo next, MenuEntry entry,
            MenuModel menu) {
        this.popup = popup;
        this.next = next;
        this.entry = entry;
        this.menu = menu;
    }

    @Override
    public void run() {
        // A popup target of any other type throws ClassCastException here.
        List showingMenus = ((CascadingPopup) popup.target).showingMenus;
        if (next != null) {
            // For example, [root, A, B] with next A clears indices 1 to 3 and leaves [root]; next
            // must be in the list, because an indexOf result of -1 makes subList throw.
            showingMenus.subList(showingMenus.indexOf(next), showingMenus.size()).clear();
        }
        if (entry.subMenu != null) {
            showingMenus.add(new PopupMenuInfo(entry.subMenu));
        }
    }
}
