/*
 * Immutable label, value and flag; for a URL barcode, value holds the URL text.
 */
package service;

public final class TypedValue {
    public final String label;
    public final String value;
    public final boolean flag;

    public TypedValue(String label, String value, boolean flag) {
        this.label = label;
        this.value = value;
        this.flag = flag;
    }
}
