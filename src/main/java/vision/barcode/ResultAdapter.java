/*
 * Adapts one wrapped target object to many accessor and callback interfaces, and each method casts
 * target to the type it needs. A given instance is therefore usable only through the methods that
 * match the object it was built around, and other calls fail with ClassCastException. The barcode
 * getters copy sections of a BarcodeParcel into result objects and return null when a section is
 * absent. Other methods forward to a ContentInfo.Builder, a channel result, action menu views, a
 * cascading popup, a ConnectivityManager, capture sessions or a source flow. kind, fixed by each
 * constructor or factory, picks the onFailure branch.
 */
package vision.barcode;

import compat.ContentInfoApi;

import channel.ChannelResult;

import collectors.CollectorAdapter;

import values.LabeledValue;

import service.TypedValue;

import info.GeoPointInfo;

import results.CalendarEventInfo;
import results.DriverLicenseInfo;
import results.EmailInfo;
import results.Sms;
import results.SmsInfo;

import wrappers.ResultWrapper;

import source.Disposable;

import flows.DataFlow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import widget.ContactInfo;
import widget.MenuItemClickListener;
import widget.MenuItemHolder;
import widget.ToolbarItemClickListener;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import support.InputContentInfoLegacy;
import support.ToolbarClickListener;

import internal.AddressParcel;
import internal.BarcodeParcel;
import internal.CalendarEventParcel;
import internal.CameraLogger;
import internal.ContactInfoParcel;
import internal.DateTimeParcel;
import internal.DriverLicenseParcel;
import internal.EmailParcel;
import internal.GeoPointParcel;
import internal.PersonNameParcel;
import internal.PhoneParcel;
import internal.SmsParcel;
import internal.SubMenuHoverRunnable;
import internal.UrlParcel;
import internal.WifiParcel;

import streams.SourceFlow;

import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupMenuInfo;

import camera.CaptureSessionHandle;
import camera.SynchronizedSession;

import repository.SessionRepository;

import content.ContentBuilder;
import content.ContentInfoWrapper;

import inputmethod.InputContentInfoImpl;

import database.ReplyCallback;

import futures.FutureListener;

public final class ResultAdapter
        implements
        Disposable,
        MenuItemHolder,
        MenuCallback,
        MenuItemClickListener,
        ContentBuilder,
        ReplyCallback,
        DataFlow,
        FutureListener {
    /**
     * Only onFailure branches on it: 14 routes to the capture-session open handler, and any other
     * value treats target as a SynchronizedSession.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in whichever method is called.
     */
    public final Object target;

    public ResultAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Without the internet capability, or with null capabilities, the result is just ["none"].
     */
    public static ArrayList getTransportNames(NetworkCapabilities networkCapabilities) {
        ArrayList arrayList = new ArrayList();
        if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            // Each matching transport adds one name in the fixed order wifi, ethernet, vpn,
            // mobile, bluetooth. For example, Wi-Fi plus VPN yields ["wifi", "vpn"].
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                arrayList.add("wifi");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                arrayList.add("ethernet");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                arrayList.add("vpn");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                arrayList.add("mobile");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                arrayList.add("bluetooth");
            }
            // Inside this branch internet is already present, so a network with none of the listed
            // transports reports ["other"].
            if (arrayList.isEmpty() && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                arrayList.add("other");
            }
            if (arrayList.isEmpty()) {
                arrayList.add("none");
            }
            return arrayList;
        }
        arrayList.add("none");
        return arrayList;
    }

    /**
     * Wraps the obtained item with kind 6.
     */
    public static ResultAdapter obtainCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // Argument order follows CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex,
        // columnSpan, heading, selected). Here selected comes first, and heading is always
        // false.
        return new ResultAdapter(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 6);
    }

    /**
     * Runs under the handle's lock, so the open-state reset and any close happen as one step for
     * other holders of that lock.
     */
    private final void onOpenFailed(Throwable th) {
        synchronized (((CaptureSessionHandle) target).lock) {
            ((SynchronizedSession) ((CaptureSessionHandle) target).sessionHolder.session).resetOpenState();
            switch (((CaptureSessionHandle) target).state) {
                case OPENING:
                case CLOSED:
                case RELEASING:
                    // A CancellationException neither logs nor closes the session. In states other
                    // than OPENING, CLOSED and RELEASING the failure only resets the open state.
                    if (!(th instanceof CancellationException)) {
                        CameraLogger.logError("CaptureSession", "Opening session with fail " + ((CaptureSessionHandle) target).state, th);
                        ((CaptureSessionHandle) target).closeSession();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Rect getBoundingBox() {
        // Null corner points give a null box.
        Point[] pointArr = ((BarcodeParcel) target).cornerPoints;
        if (pointArr != null) {
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            // Takes the extremes over all corners. For example, (10,20), (50,15), (45,60) and
            // (5,55) give Rect(5, 15, 50, 60). An empty array leaves the MAX_VALUE and MIN_VALUE
            // seeds, giving Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE, MIN_VALUE).
            for (int i = 0; i < pointArr.length; i++) {
                Point point = pointArr[i];
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
            return new Rect(minX, minY, maxX, maxY);
        }
        return null;
    }

    @Override
    public byte[] getRawBytes() {
        // Returns the parcel's array itself.
        return ((BarcodeParcel) this.target).rawBytes;
    }

    @Override
    public String getRawValue() {
        return ((BarcodeParcel) this.target).rawValue;
    }

    @Override
    public ContactInfo getCalendarEvent() {
        // Returns null when the parcel has no calendar event. Otherwise the event is built even if
        // start or end is missing, with each missing one passed as null.
        CalendarEventParcel eventParcel = ((BarcodeParcel) target).calendarEvent;
        LabeledValue end = null;
        if (eventParcel != null) {
            DateTimeParcel startParcel = eventParcel.start;
            LabeledValue start;
            if (startParcel == null) {
                start = null;
            } else {
                // Only the date-time's rawValue is kept, wrapped with the tag 2.
                start = new LabeledValue(startParcel.rawValue, 2);
            }
            DateTimeParcel endParcel = eventParcel.end;
            if (endParcel != null) {
                end = new LabeledValue(endParcel.rawValue, 2);
            }
            String organizer = eventParcel.organizer;
            String status = eventParcel.status;
            String summary = eventParcel.summary;
            String description = eventParcel.description;
            String location = eventParcel.location;
            // Arguments go in the order summary, description, location, organizer, status, start,
            // end, which differs from the order the fields are read.
            return new ContactInfo(summary, description, location, organizer, status, start, end);
        }
        return null;
    }

    @Override
    public Point[] getCornerPoints() {
        return ((BarcodeParcel) this.target).cornerPoints;
    }

    @Override
    public CalendarEventInfo getEmail() {
        // Returns null without an email section. Otherwise type, address, subject and body are
        // copied in that order into a CalendarEventInfo.
        EmailParcel emailParcel = ((BarcodeParcel) target).email;
        if (emailParcel == null) {
            return null;
        }
        return new CalendarEventInfo(emailParcel.type, emailParcel.address, emailParcel.subject, emailParcel.body);
    }

    @Override
    public EmailInfo getGeoPoint() {
        GeoPointParcel geoPointParcel = ((BarcodeParcel) target).geoPoint;
        if (geoPointParcel != null) {
            // Latitude then longitude are copied unchanged.
            return new EmailInfo(geoPointParcel.latitude, geoPointParcel.longitude);
        }
        return null;
    }

    @Override
    public TypedValue getSms() {
        SmsParcel smsParcel = ((BarcodeParcel) target).sms;
        if (smsParcel != null) {
            // The message goes first and the phone number second, with the flag false.
            return new TypedValue(smsParcel.message, smsParcel.phoneNumber, false);
        }
        return null;
    }

    @Override
    public void setExtras(Bundle bundle) {
        // The next three setters and build all require target to be the ContentInfo.Builder made
        // by the ClipData constructor.
        ContentInfoApi.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public ContentInfoWrapper build() {
        // The built ContentInfo is wrapped twice, first in a ResultWrapper and then in a
        // ContentInfoWrapper.
        return new ContentInfoWrapper(new ResultWrapper(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is ignored for every kind.
        switch (kind) {
            case 14:
                return;
            default:
                return;
        }
    }

    @Override
    public int getValueType() {
        return ((BarcodeParcel) this.target).valueType;
    }

    @Override
    public int getFormat() {
        return ((BarcodeParcel) this.target).format;
    }

    @Override
    public SmsInfo getPhone() {
        PhoneParcel phoneParcel = ((BarcodeParcel) target).phone;
        if (phoneParcel != null) {
            // Copies number and type, and returns null when the parcel has no phone section.
            return new SmsInfo(phoneParcel.number, phoneParcel.type);
        }
        return null;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // The caller's collector is wrapped in a CollectorAdapter with tag 1 before being passed
        // to the source flow.
        CollectorAdapter adapter = new CollectorAdapter(collector, 1);
        Object result = ((SourceFlow) target).collect(adapter, continuation);
        // Following the coroutine convention, the suspension marker is passed up so the caller's
        // continuation resumes later. A call that finishes without suspending returns Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public TypedValue getUrl() {
        UrlParcel urlParcel = ((BarcodeParcel) target).url;
        if (urlParcel != null) {
            // The title goes first and the URL second, with the flag false.
            return new TypedValue(urlParcel.title, urlParcel.url, false);
        }
        return null;
    }

    @Override
    public void replySuccess(Serializable serializable) {
        ((ChannelResult) this.target).success(serializable);
    }

    @Override
    public GeoPointInfo getWifi() {
        WifiParcel wifiParcel = ((BarcodeParcel) target).wifi;
        if (wifiParcel != null) {
            // Copies SSID, password and encryption type, and returns null when the parcel has no
            // Wi-Fi section.
            return new GeoPointInfo(wifiParcel.ssid, wifiParcel.password, wifiParcel.encryptionType);
        }
        return null;
    }

    @Override
    public void replyError(String message, HashMap details) {
        ((ChannelResult) this.target).error("sqlite_error", message, details);
    }

    @Override
    public void setFlags(int i) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.target, i);
    }

    @Override
    public boolean onMenuItemClick(MenuModel menu, MenuItem menuItem) {
        // The listener is assumed to be a ResultAdapter wrapping a Toolbar. When the toolbar's menu
        // host handles the item, the click counts as handled without reaching the item listener.
        // With no listener, the click is not handled.
        MenuItemClickListener listener = ((ActionMenuView) this.target).menuItemClickListener;
        if (listener != null) {
            // Casts both the listener and its target, so this path needs a ResultAdapter built
            // around a Toolbar.
            Toolbar toolbar = (Toolbar) ((ResultAdapter) listener).target;
            boolean handled;
            if (toolbar.menuHost.onMenuItemSelected()) {
                handled = true;
            } else {
                ToolbarItemClickListener itemClickListener = toolbar.itemClickListener;
                // Reached only when the menu host declines the item. A null item listener counts
                // as not handled.
                handled = itemClickListener != null && ((ToolbarClickListener) itemClickListener).actionBar.callbackHolder.callback.onMenuItemSelected(0, menuItem);
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ContactInfo getContactInfo() {
        // Returns null when the parcel has no contact section. Otherwise a contact is built even
        // if its name is missing, with the nested name passed as null.
        ContactInfoParcel contactParcel = ((BarcodeParcel) target).contactInfo;
        if (contactParcel != null) {
            PersonNameParcel nameParcel = contactParcel.name;
            ContactInfo contactInfo;
            if (nameParcel == null) {
                contactInfo = null;
            } else {
                String last = nameParcel.last;
                String suffix = nameParcel.suffix;
                String formattedName = nameParcel.formattedName;
                String pronunciation = nameParcel.pronunciation;
                String prefix = nameParcel.prefix;
                String first = nameParcel.first;
                String middle = nameParcel.middle;
                // The name parts feed a separate seven-argument ContactInfo, which is then nested
                // in the outer one.
                contactInfo = new ContactInfo(formattedName, pronunciation, prefix, first, middle, last, suffix);
            }
            ArrayList phones = new ArrayList();
            PhoneParcel[] phoneParcels = contactParcel.phones;
            // Null arrays give empty lists, and null elements are skipped. For example, phones
            // [p1, null, p2] give two entries.
            if (phoneParcels != null) {
                for (int i = 0; i < phoneParcels.length; i++) {
                    PhoneParcel phoneParcel = phoneParcels[i];
                    if (phoneParcel != null) {
                        String number = phoneParcel.number;
                        int type = phoneParcel.type;
                        phones.add(new SmsInfo(number, type));
                    }
                }
            }
            ArrayList emails = new ArrayList();
            EmailParcel[] emailParcels = contactParcel.emails;
            if (emailParcels != null) {
                for (int i = 0; i < emailParcels.length; i++) {
                    EmailParcel emailParcel = emailParcels[i];
                    if (emailParcel != null) {
                        String subject = emailParcel.subject;
                        String body = emailParcel.body;
                        int type = emailParcel.type;
                        String address = emailParcel.address;
                        emails.add(new CalendarEventInfo(type, address, subject, body));
                    }
                }
            }
            String[] urls = contactParcel.urls;
            // Arrays.asList gives a fixed-size view backed by the parcel's array, while a missing
            // array gives an empty, growable ArrayList.
            List urlList = urls != null ? Arrays.asList(urls) : new ArrayList();
            ArrayList addresses = new ArrayList();
            AddressParcel[] addressParcels = contactParcel.addresses;
            if (addressParcels != null) {
                for (int i = 0; i < addressParcels.length; i++) {
                    AddressParcel addressParcel = addressParcels[i];
                    if (addressParcel != null) {
                        int type = addressParcel.type;
                        String[] addressLines = addressParcel.addressLines;
                        // Each address keeps its type and its raw line array.
                        addresses.add(new Sms(type, addressLines));
                    }
                }
            }
            String organization = contactParcel.organization;
            String title = contactParcel.title;
            return new ContactInfo(contactInfo, organization, title, phones, emails, urlList, addresses);
        }
        return null;
    }

    @Override
    public void removeCallbacks(MenuModel menu, MenuEntry menuEntry) {
        ((CascadingPopup) this.target).subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    // Uses the legacy ConnectivityManager network types below API 23.
    public ArrayList getActiveTransportNames() {
        ConnectivityManager manager = (ConnectivityManager) target;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the active network's capabilities are mapped by getTransportNames, so a
            // null capabilities object gives ["none"].
            return getTransportNames(manager.getNetworkCapabilities(manager.getActiveNetwork()));
        }
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        ArrayList arrayList = new ArrayList();
        // The legacy path reports exactly one name, and a missing or disconnected network gives
        // ["none"].
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            int type = activeNetworkInfo.getType();
            // All three mobile variants report "mobile", and WiMAX is grouped with Wi-Fi.
            if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_MOBILE_DUN || type == ConnectivityManager.TYPE_MOBILE_HIPRI) {
                arrayList.add("mobile");
            } else if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_WIMAX) {
                arrayList.add("wifi");
            } else if (type == ConnectivityManager.TYPE_BLUETOOTH) {
                arrayList.add("bluetooth");
            } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                arrayList.add("ethernet");
            } else if (type == ConnectivityManager.TYPE_VPN) {
                arrayList.add("vpn");
            } else {
                arrayList.add("other");
            }
            return arrayList;
        }
        arrayList.add("none");
        return arrayList;
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuEntry menuEntry) {
        CascadingPopup popup = (CascadingPopup) target;
        Handler handler = popup.subMenuHoverHandler;
        // A null token clears every pending hover action, so only the most recent hover can fire.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        // Finds this menu among the showing popups by identity. A menu that is not showing
        // schedules nothing.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((PopupMenuInfo) showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        // Picks the popup shown after the hovered one. For example, with [A, B, C] showing,
        // hovering in B picks C, while hovering in C picks null.
        PopupMenuInfo nextInfo = index < showingMenus.size() ? (PopupMenuInfo) showingMenus.get(index) : null;
        SubMenuHoverRunnable runnable = new SubMenuHoverRunnable(this, nextInfo, menuEntry, menu);
        long uptime = SystemClock.uptimeMillis() + 200L;
        // Fires 200 ms later on the uptime clock, keyed by menu so that removeCallbacks for the
        // same menu can cancel it.
        popup.subMenuHoverHandler.postAtTime(runnable, menu, uptime);
    }

    @Override
    public DriverLicenseInfo getDriverLicense() {
        DriverLicenseParcel licenseParcel = ((BarcodeParcel) target).driverLicense;
        if (licenseParcel != null) {
            // Copies all 14 license fields in parcel order, and returns null when the parcel has
            // no license section.
            return new DriverLicenseInfo(licenseParcel.documentType, licenseParcel.firstName, licenseParcel.middleName, licenseParcel.lastName, licenseParcel.gender, licenseParcel.addressStreet, licenseParcel.addressCity, licenseParcel.addressState, licenseParcel.addressZip, licenseParcel.licenseNumber, licenseParcel.issueDate, licenseParcel.expiryDate, licenseParcel.birthDate, licenseParcel.issuingCountry);
        }
        return null;
    }

    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 14:
                onOpenFailed(th);
                return;
            default:
                {
                    // In the default branch, target must be a SynchronizedSession whose repository
                    // lists the sessions in order.
                    SynchronizedSession session = (SynchronizedSession) this.target;
                    session.finishClose();
                    SessionRepository repository = session.repository;
                    // Calls finishClose on every session listed before this one and stops on
                    // reaching it. If this session is not listed, every session in the list is
                    // closed this way.
                    for (SynchronizedSession other : (ArrayList<SynchronizedSession>) repository.getSessions()) {
                        if (other == session) {
                            break;
                        }
                        other.finishClose();
                    }
                    synchronized (repository.lock) {
                        ((LinkedHashSet) repository.pendingSessions).remove(session);
                        return;
                    }
                }
        }
    }

    @Override
    public String getDisplayValue() {
        return ((BarcodeParcel) this.target).displayValue;
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) target).menuCallback;
        if (callback != null) {
            // Forwards only when a callback is set, and otherwise does nothing.
            callback.onMenuModeChange(menu);
        }
    }

    public ResultAdapter(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 7;
        // Uses InputContentInfoImpl from API 25 (N_MR1) and the legacy holder below it, passing
        // both the same three arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            target = new InputContentInfoImpl(contentUri, description, linkUri);
        } else {
            target = new InputContentInfoLegacy(contentUri, description, linkUri);
        }
    }

    public ResultAdapter(ClipData data, int i) {
        kind = 5;
        // The builder created here is the one setExtras, setLinkUri, setFlags and build work on.
        target = ContentInfoApi.createBuilder(data, i);
    }
}
