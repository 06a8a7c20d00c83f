/*
 * Mutable SMS message with its phone number.
 */
package internal;

public final class SmsParcel {
    public String message;
    public String phoneNumber;
}
