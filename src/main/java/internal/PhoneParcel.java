/*
 * Mutable phone number with its type code.
 */
package internal;

public final class PhoneParcel {
    public String number;
    public int type;
}
