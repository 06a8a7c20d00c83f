/*
 * A session that, on construction, adds itself to the repository's session list and pending set
 * under the repository's lock, and tracks opening and closed flags.
 */
package camera;

import repository.SessionRepository;

public final class SynchronizedSession {
    public final SessionRepository repository;
    public boolean opening = true;
    public boolean closed;

    public SynchronizedSession(SessionRepository repository) {
        this.repository = repository;
        synchronized (repository.lock) {
            repository.sessions.add(this);
            repository.pendingSessions.add(this);
        }
    }

    public void resetOpenState() {
        opening = false;
    }

    public void finishClose() {
        closed = true;
    }
}
