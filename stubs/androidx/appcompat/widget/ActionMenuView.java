// Stand-in for the appcompat action menu view, holding only the fields this library reads.
package androidx.appcompat.widget;

import menu.MenuCallback;

import widget.MenuItemClickListener;

public class ActionMenuView {
    public MenuItemClickListener menuItemClickListener;
    public MenuCallback menuCallback;
}
