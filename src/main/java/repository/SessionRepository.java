/*
 * Session registry: a list and an insertion-ordered pending set, both guarded by lock.
 */
package repository;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class SessionRepository {
    public final Object lock = new Object();
    public final ArrayList sessions = new ArrayList();
    public final LinkedHashSet pendingSessions = new LinkedHashSet();

    /**
     * Returns a copy made under the lock, so callers can iterate over it without holding the lock.
     */
    public ArrayList getSessions() {
        synchronized (lock) {
            return new ArrayList(sessions);
        }
    }
}
