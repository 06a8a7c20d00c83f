/*
 * Action bar that holds a window callback holder.
 */
package support;

public final class ToolbarActionBar {
    public final WindowCallbackHolder callbackHolder;

    public ToolbarActionBar(WindowCallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }
}
