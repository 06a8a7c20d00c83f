/*
 * Mutable data for one barcode: format and value type codes, raw and display values, corner
 * points, and one nested parcel per structured value type.
 */
package internal;

import android.graphics.Point;

public final class BarcodeParcel {
    public int format;
    public int valueType;
    public String rawValue;
    public byte[] rawBytes;
    public String displayValue;
    public Point[] cornerPoints;
    public EmailParcel email;
    public PhoneParcel phone;
    public SmsParcel sms;
    public WifiParcel wifi;
    public UrlParcel url;
    public GeoPointParcel geoPoint;
    public CalendarEventParcel calendarEvent;
    public ContactInfoParcel contactInfo;
    public DriverLicenseParcel driverLicense;
}
