/*
 * Robolectric tests for ResultAdapter, which the tests build around many unrelated objects (a
 * barcode parcel, a connectivity manager, a capture-session handle, a cascading popup, menu views,
 * clip data, a content URI, a channel result and a flow) and then drive through whichever methods
 * fit the wrapped object. Each test fills its inputs by setting public fields directly, calls the
 * adapter, and checks either the returned value or the fields of the wrapped object afterwards. In
 * the hover-timing, session-failure and menu-click tests the order of calls matters, because each
 * step asserts on the state the previous step left behind.
 */
package vision.barcode;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import camera.CaptureSessionHandle;
import camera.SynchronizedSession;

import channel.ChannelResult;

import kotlin.Unit;

import inputmethod.InputContentInfoImpl;

import internal.*;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupMenuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import repository.SessionRepository;

import results.SmsInfo;

import streams.SourceFlow;

import support.ToolbarActionBar;
import support.ToolbarClickListener;
import support.WindowCallbackHolder;

import widget.ContactInfo;

/**
 * Robolectric supplies working Android classes such as Rect, NetworkCapabilities and the main
 * looper, which plain JVM tests would not have.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultAdapterTest {
    /**
     * Checks that every typed field of a barcode parcel comes back through its getter, and that an
     * empty parcel gives null from all of them.
     */
    @Test
    public void barcodeFields() {
        BarcodeParcel parcel = new BarcodeParcel();
        // The bounding box expected below is the extent of these points: left is the smallest x
        // (2), top the smallest y (1), right the largest x (8) and bottom the largest y (9),
        // giving Rect(2, 1, 8, 9).
        parcel.cornerPoints = new Point[] {new Point(2, 5), new Point(8, 1), new Point(4, 9)};
        parcel.url = new UrlParcel();
        parcel.url.url = "https://example.com";
        parcel.email = new EmailParcel();
        parcel.email.address = "a@example.com";
        parcel.phone = new PhoneParcel();
        parcel.phone.number = "555";
        parcel.sms = new SmsParcel();
        parcel.sms.message = "hi";
        parcel.wifi = new WifiParcel();
        parcel.wifi.ssid = "net";
        parcel.geoPoint = new GeoPointParcel();
        parcel.geoPoint.latitude = 1.5;
        parcel.calendarEvent = new CalendarEventParcel();
        parcel.calendarEvent.summary = "meeting";
        parcel.calendarEvent.start = new DateTimeParcel();
        parcel.calendarEvent.start.rawValue = "20261212";
        parcel.driverLicense = new DriverLicenseParcel();
        parcel.driverLicense.licenseNumber = "L1";
        ContactInfoParcel contact = parcel.contactInfo = new ContactInfoParcel();
        contact.name = new PersonNameParcel();
        contact.name.first = "Ann";
        // The null entry is expected to be dropped: the contact reports one phone, not two.
        contact.phones = new PhoneParcel[] {null, parcel.phone};
        // A blank address parcel still counts, so only null entries are skipped, not empty ones.
        contact.addresses = new AddressParcel[] {new AddressParcel()};
        contact.organization = "Org";
        ResultAdapter barcode = new ResultAdapter(parcel, 0);

        assertEquals(new Rect(2, 1, 8, 9), barcode.getBoundingBox());
        assertEquals("https://example.com", barcode.getUrl().value);
        assertEquals("a@example.com", barcode.getEmail().address);
        assertEquals("555", barcode.getPhone().number);
        // The SMS message text is expected under the field named label.
        assertEquals("hi", barcode.getSms().label);
        assertEquals("net", barcode.getWifi().ssid);
        assertEquals(1.5, barcode.getGeoPoint().latitude, 0);
        // The calendar event comes back typed as ContactInfo; its end was never set, so it is
        // expected to be null.
        ContactInfo event = barcode.getCalendarEvent();
        assertEquals("meeting", event.summary);
        assertEquals("20261212", event.start.value);
        assertNull(event.end);
        assertEquals("L1", barcode.getDriverLicense().licenseNumber);
        ContactInfo document = barcode.getContactInfo();
        assertEquals("Ann", document.name.first);
        assertEquals("Org", document.organization);
        assertEquals(1, document.phones.size());
        assertEquals("555", ((SmsInfo) document.phones.get(0)).number);
        // Emails and URLs were never set, yet they are expected as empty lists rather than null.
        assertTrue(document.emails.isEmpty());
        assertTrue(document.urls.isEmpty());
        assertEquals(1, document.addresses.size());

        // A parcel with no fields set, including no corner points, must give null from every
        // getter, bounding box included.
        ResultAdapter empty = new ResultAdapter(new BarcodeParcel(), 0);
        assertNull(empty.getBoundingBox());
        assertNull(empty.getUrl());
        assertNull(empty.getEmail());
        assertNull(empty.getPhone());
        assertNull(empty.getSms());
        assertNull(empty.getWifi());
        assertNull(empty.getGeoPoint());
        assertNull(empty.getCalendarEvent());
        assertNull(empty.getContactInfo());
        assertNull(empty.getDriverLicense());
    }

    @Test
    public void transportNames() {
        // The expected names follow the order in which the transports were added: 1 gives "wifi",
        // then 4 gives "vpn".
        NetworkCapabilities wifiVpn = new NetworkCapabilities.Builder().addCapability(12)
                .addTransportType(1).addTransportType(4).build();
        assertEquals(Arrays.asList("wifi", "vpn"), ResultAdapter.getTransportNames(wifiVpn));
        assertEquals(Arrays.asList("none"), ResultAdapter.getTransportNames(null));
        NetworkCapabilities noTransport = new NetworkCapabilities.Builder().addCapability(12).build();
        // Capabilities with no transport at all map to "other", while null capabilities map to
        // "none".
        assertEquals(Arrays.asList("other"), ResultAdapter.getTransportNames(noTransport));

        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The shadow attaches the capabilities to the active network, so the instance method must
        // look them up through the manager to get the same two names.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifiVpn);
        assertEquals(Arrays.asList("wifi", "vpn"), new ResultAdapter(manager, 0).getActiveTransportNames());
    }

    @Test
    public void collectionItem() {
        // Arguments map as selected, row index, row span, column index and column span; target
        // holds the framework item, and heading is expected to stay false.
        CollectionItemInfo item = (CollectionItemInfo) ResultAdapter.obtainCollectionItem(true, 1, 2, 3, 4).target;
        assertEquals(1, item.getRowIndex());
        assertEquals(2, item.getRowSpan());
        assertEquals(3, item.getColumnIndex());
        assertEquals(4, item.getColumnSpan());
        assertTrue(item.isSelected());
        assertFalse(item.isHeading());
    }

    @Test
    public void captureSessionFailures() {
        SessionRepository repository = new SessionRepository();
        // The expected pending list at the end, [first, later], follows this order of construction
        // on the shared repository.
        SynchronizedSession first = new SynchronizedSession(repository);
        SynchronizedSession failed = new SynchronizedSession(repository);
        SynchronizedSession later = new SynchronizedSession(repository);
        CaptureSessionHandle handle = new CaptureSessionHandle();
        handle.sessionHolder.session = later;
        handle.state = CaptureSessionHandle.State.OPENED;
        // While the handle is OPENED, a failure must leave the session neither opening nor closed.
        ResultAdapter opening = new ResultAdapter(handle, 14);
        opening.onFailure(new RuntimeException());
        assertFalse(later.opening);
        assertFalse(later.closed);
        handle.state = CaptureSessionHandle.State.OPENING;
        // While OPENING, a cancellation is ignored: the session is not closed and nothing is
        // logged.
        opening.onFailure(new CancellationException());
        assertFalse(later.closed);
        assertTrue(ShadowLog.getLogsForTag("CaptureSession").isEmpty());
        // Any other failure while OPENING closes the session, moves the handle to RELEASED and
        // writes exactly one log line under the CaptureSession tag.
        opening.onFailure(new RuntimeException());
        assertTrue(later.closed);
        assertEquals(CaptureSessionHandle.State.RELEASED, handle.state);
        assertEquals(1, ShadowLog.getLogsForTag("CaptureSession").size());

        // The flag is reset so that the assertion below reflects only the failure of the second
        // adapter.
        later.closed = false;
        // Failing the middle session closes it and the session created before it, leaves the later
        // one open, and keeps first and later pending in that order.
        new ResultAdapter(failed, 0).onFailure(new RuntimeException());
        assertTrue(first.closed);
        assertTrue(failed.closed);
        assertFalse(later.closed);
        assertEquals(Arrays.asList(first, later), new ArrayList(repository.pendingSessions));
    }

    /**
     * Hovering over an item that has a submenu should open that submenu after a delay, replacing
     * the menus shown after the hovered menu.
     */
    @Test
    public void subMenuOpensOnHover() {
        CascadingPopup popup = new CascadingPopup();
        MenuModel root = new MenuModel();
        PopupMenuInfo rootInfo = new PopupMenuInfo(root);
        PopupMenuInfo shown = new PopupMenuInfo(new MenuModel());
        popup.showingMenus.addAll(Arrays.asList(rootInfo, shown));
        MenuEntry entry = new MenuEntry();
        entry.subMenu = new MenuModel();
        ResultAdapter adapter = new ResultAdapter(popup, 0);
        ShadowLooper looper = shadowOf(getMainLooper());

        // The hovered menu is not among the showing menus, so even after a full second nothing is
        // opened.
        adapter.onItemHoverEnter(new MenuModel(), entry);
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(2, popup.showingMenus.size());
        adapter.onItemHoverEnter(root, entry);
        // Removing the callbacks before the delay ends cancels the pending open, so the second
        // menu is still the one shown.
        adapter.removeCallbacks(root, entry);
        looper.idleFor(Duration.ofSeconds(1));
        assertSame(shown, popup.showingMenus.get(1));

        adapter.onItemHoverEnter(root, entry);
        // At 199 ms nothing has changed; 1 ms later, at 200 ms, the submenu replaces the second
        // entry while the root entry stays first.
        looper.idleFor(Duration.ofMillis(199));
        assertSame(shown, popup.showingMenus.get(1));
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(2, popup.showingMenus.size());
        assertSame(rootInfo, popup.showingMenus.get(0));
        assertSame(entry.subMenu, ((PopupMenuInfo) popup.showingMenus.get(1)).menu);
    }

    /**
     * The activity records the item its options-menu handler received, so the test can see whether
     * a click reached the activity.
     */
    public static class Screen extends Activity {
        MenuItem selected;

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            selected = item;
            return true;
        }
    }

    @Test
    public void actionMenuClicks() {
        // setup() runs the activity through its lifecycle, so it can receive menu callbacks.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Toolbar toolbar = new Toolbar();
        // The click travels from the view's listener (an adapter around the toolbar) to the
        // toolbar's listener, then to the action bar and to the window callback that holds the
        // activity.
        toolbar.itemClickListener = new ToolbarClickListener(new ToolbarActionBar(new WindowCallbackHolder(screen)));
        ActionMenuView view = new ActionMenuView();
        view.menuItemClickListener = new ResultAdapter(toolbar, 0);
        ResultAdapter adapter = new ResultAdapter(view, 0);
        MenuItem item = new RoboMenuItem();
        assertTrue(adapter.onMenuItemClick(null, item));
        assertSame(item, screen.selected);

        screen.selected = null;
        // A provider that returns true consumes the click at the toolbar, so the click still
        // reports handled but never reaches the activity.
        toolbar.menuHost.providers.add(() -> true);
        assertTrue(adapter.onMenuItemClick(null, item));
        assertNull(screen.selected);
        // With no listener on the view, the click is expected to report unhandled.
        view.menuItemClickListener = null;
        assertFalse(adapter.onMenuItemClick(null, item));

        List<MenuModel> changed = new ArrayList<>();
        view.menuCallback = changed::add;
        MenuModel menu = new MenuModel();
        // A menu-mode change is forwarded unchanged to the view's menu callback.
        adapter.onMenuModeChange(menu);
        assertEquals(Arrays.asList(menu), changed);
    }

    @Test
    public void contentInfo() {
        ClipData clip = ClipData.newPlainText("label", "text");
        Uri link = Uri.parse("https://example.com");
        Bundle extras = new Bundle();
        // The adapter acts as a builder here: clip and source go to the constructor, and the rest
        // are set before build(). The framework ContentInfo sits at wrapper.target.
        ResultAdapter builder = new ResultAdapter(clip, ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(link);
        builder.setExtras(extras);
        ContentInfo info = (ContentInfo) builder.build().wrapper.target;
        // The same instances must come back, not copies, which is why assertSame is used.
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertSame(link, info.getLinkUri());
        assertSame(extras, info.getExtras());
    }

    @Test
    public void inputContentInfo() {
        Uri uri = Uri.parse("content://media/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        // A content: URI is accepted and reaches the wrapped implementation unchanged.
        ResultAdapter adapter = new ResultAdapter(uri, description, null);
        assertSame(uri, ((InputContentInfoImpl) adapter.target).info.getContentUri());
        // A file: URI must make construction throw.
        assertThrows(RuntimeException.class, () -> new ResultAdapter(Uri.parse("file:///a.png"), description, null));
    }

    @Test
    public void channelReplies() {
        List<Object> calls = new ArrayList<>();
        ResultAdapter adapter = new ResultAdapter(new ChannelResult() {
            @Override
            public void success(Object result) {
                calls.add(result);
            }

            @Override
            public void error(String code, String message, Object details) {
                calls.add(Arrays.asList(code, message, details));
            }
        }, 0);
        HashMap details = new HashMap();
        adapter.replySuccess("done");
        // An error reply always carries the fixed code "sqlite_error", the given text as message,
        // and the details map as is.
        adapter.replyError("locked", details);
        assertEquals(Arrays.asList("done", Arrays.asList("sqlite_error", "locked", details)), calls);
    }

    @Test
    public void flowCollection() {
        List<Object> values = new ArrayList<>();
        ResultAdapter flow = new ResultAdapter(new SourceFlow(Arrays.asList(1, 2, 3)), 0);
        // The collector returns the Boolean from add, not the suspension marker, so all three
        // values arrive in order and collect completes with Unit.INSTANCE. Null is passed as the
        // continuation because this collector never suspends.
        assertSame(Unit.INSTANCE, flow.collect((value, continuation) -> values.add(value), null));
        assertEquals(Arrays.asList(1, 2, 3), values);
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When the collector returns COROUTINE_SUSPENDED, collect must hand that same marker back
        // to its caller.
        assertSame(suspended, flow.collect((value, continuation) -> suspended, null));
    }
}
