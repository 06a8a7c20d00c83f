/*
 * Immutable string value with an integer label.
 */
package values;

public final class LabeledValue {
    public final String value;
    public final int label;

    public LabeledValue(String value, int label) {
        this.value = value;
        this.label = label;
    }
}
