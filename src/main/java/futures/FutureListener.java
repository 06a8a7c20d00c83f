/*
 * Listener called with either a result or a throwable failure.
 */
package futures;

public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
