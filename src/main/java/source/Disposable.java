/*
 * Read-only view of one detected barcode: geometry, raw and display values, numeric format and
 * value type codes, and one typed accessor per structured value. Typed accessors may return null,
 * and the example checks getUrl for null before it uses the result.
 */
package source;

import android.graphics.Point;
import android.graphics.Rect;

import info.GeoPointInfo;

import results.CalendarEventInfo;
import results.DriverLicenseInfo;
import results.EmailInfo;
import results.SmsInfo;

import service.TypedValue;

import widget.ContactInfo;

public interface Disposable {
    Rect getBoundingBox();

    byte[] getRawBytes();

    String getRawValue();

    ContactInfo getCalendarEvent();

    Point[] getCornerPoints();

    CalendarEventInfo getEmail();

    EmailInfo getGeoPoint();

    TypedValue getSms();

    int getValueType();

    int getFormat();

    SmsInfo getPhone();

    TypedValue getUrl();

    GeoPointInfo getWifi();

    ContactInfo getContactInfo();

    DriverLicenseInfo getDriverLicense();

    String getDisplayValue();
}
