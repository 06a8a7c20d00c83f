/*
 * Immutable ssid, password and encryption type code, as returned by Disposable.getWifi.
 */
package info;

public final class GeoPointInfo {
    public final String ssid;
    public final String password;
    public final int encryptionType;

    public GeoPointInfo(String ssid, String password, int encryptionType) {
        this.ssid = ssid;
        this.password = password;
        this.encryptionType = encryptionType;
    }
}
