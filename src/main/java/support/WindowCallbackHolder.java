/*
 * Immutable holder of one Window.Callback.
 */
package support;

import android.view.Window;

public final class WindowCallbackHolder {
    public final Window.Callback callback;

    public WindowCallbackHolder(Window.Callback callback) {
        this.callback = callback;
    }
}
