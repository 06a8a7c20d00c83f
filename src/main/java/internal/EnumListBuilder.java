/*
 * Collects items in insertion order and hands out read-only snapshots of them.
 */
package internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EnumListBuilder {
    private final ArrayList items = new ArrayList();

    public void add(Object item) {
        items.add(item);
    }

    public List build() {
        // The list is copied before it is wrapped, so lists already built do not change on later
        // adds; nulls and duplicates are kept.
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
