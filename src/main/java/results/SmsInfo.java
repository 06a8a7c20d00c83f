/*
 * Immutable phone number with its type code, as returned by Disposable.getPhone.
 */
package results;

public final class SmsInfo {
    public final String number;
    public final int type;

    public SmsInfo(String number, int type) {
        this.number = number;
        this.type = type;
    }
}
