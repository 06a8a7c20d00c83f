/*
 * Error codes whose numbers are their declaration positions: NO_ERROR 0, UNKNOWN_ERROR 1,
 * MODEL_NOT_DOWNLOADED 2; reordering them changes the numbers.
 */
package internal;

public enum ErrorCode {
    NO_ERROR,
    UNKNOWN_ERROR,
    MODEL_NOT_DOWNLOADED;

    public int getNumber() {
        return ordinal();
    }
}
