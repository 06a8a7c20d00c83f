/*
 * Settings type with one shared DEFAULT instance and no fields.
 */
package recording;

public final class DetectorSettings {
    public static final DetectorSettings DEFAULT = new DetectorSettings();
}
