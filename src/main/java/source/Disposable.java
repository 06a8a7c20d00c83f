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

    ContactInfo getPersonInfo();

    Point[] getCornerPoints();

    CalendarEventInfo getAddressInfo();

    EmailInfo getEmail();

    TypedValue getPhone();

    int getValueType();

    int getFormat();

    SmsInfo getSms();

    TypedValue getUrl();

    GeoPointInfo getGeoPoint();

    ContactInfo getDocument();

    DriverLicenseInfo getDriverLicense();

    String getDisplayValue();
}
