package errors;

public class MlKitException extends Exception {
    public final int J;

    public MlKitException(String message, int code) {
        super(message);
        J = code;
    }
}
