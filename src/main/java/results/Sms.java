/*
 * Immutable type code with an array of address lines; the array is stored by reference.
 */
package results;

public final class Sms {
    public final int type;
    public final String[] addressLines;

    public Sms(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }
}
