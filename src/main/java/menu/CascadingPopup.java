package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class CascadingPopup {
    /**
     * Posts to the main looper, so hover work runs on the UI thread.
     */
    public final Handler subMenuHoverHandler = new Handler(Looper.getMainLooper());
    /** The shown menus, the root first. */
    public final ArrayList showingMenus = new ArrayList();
}
