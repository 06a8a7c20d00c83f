/*
 * Checked exception that carries an integer error code along with its message.
 */
package errors;

public class MlKitException extends Exception {
    public final int code;

    public MlKitException(String message, int code) {
        super(message);
        this.code = code;
    }
}
