/*
 * Holds one session and its lifecycle state; closing marks the held session closed, then sets
 * RELEASED.
 */
package camera;

public final class CaptureSessionHandle {
    public enum State { OPENING, OPENED, CLOSED, RELEASING, RELEASED }

    public static final class SessionHolder {
        public SynchronizedSession session;
    }

    public final Object lock = new Object();
    public final SessionHolder sessionHolder = new SessionHolder();
    public State state = State.OPENING;

    public void closeSession() {
        // Fails before the state changes if the holder has no session set.
        sessionHolder.session.finishClose();
        state = State.RELEASED;
    }
}
