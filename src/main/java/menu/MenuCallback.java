/*
 * Callback invoked with the menu whose mode changed.
 */
package menu;

public interface MenuCallback {
    void onMenuModeChange(MenuModel menu);
}
