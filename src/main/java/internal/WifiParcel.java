/*
 * Mutable Wi-Fi network credentials: ssid, password and encryption type.
 */
package internal;

public final class WifiParcel {
    public String ssid;
    public String password;
    /** 1 open, 2 WPA, 3 WEP. */
    public int encryptionType;
}
