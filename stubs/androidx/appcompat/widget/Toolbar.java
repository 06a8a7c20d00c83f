// Stand-in for the appcompat toolbar, holding only the fields this library reads.
package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import widget.ToolbarItemClickListener;

public class Toolbar {
    public ToolbarItemClickListener itemClickListener;
    public final MenuHost menuHost = new MenuHost();

    /** Holds the menu providers added to the toolbar. */
    public static final class MenuHost {
        public final List<BooleanSupplier> providers = new ArrayList<>();

        /** Whether a provider handled the item click. */
        public boolean onMenuItemSelected() {
            return providers.stream().anyMatch(BooleanSupplier::getAsBoolean);
        }
    }
}
