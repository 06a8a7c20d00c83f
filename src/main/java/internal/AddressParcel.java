/*
 * Mutable pair of an address type code and its address lines.
 */
package internal;

public final class AddressParcel {
    public int type;
    public String[] addressLines;
}
