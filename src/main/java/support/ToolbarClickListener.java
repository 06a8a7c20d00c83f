/*
 * Toolbar click listener tied to one action bar; the interface it implements declares no methods.
 */
package support;

import widget.ToolbarItemClickListener;

public final class ToolbarClickListener implements ToolbarItemClickListener {
    public final ToolbarActionBar actionBar;

    public ToolbarClickListener(ToolbarActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
