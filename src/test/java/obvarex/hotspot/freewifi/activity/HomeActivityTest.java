/*
 * Tests HomeActivity once the phone is on a hotspot the server lists. openHome registers a user,
 * sets the current Wi-Fi and then builds the activity, and waits for paidProfile to be set, which
 * these tests treat as the point where the hotspot's settings and packages have arrived.
 * ClientSetting holds static fields that outlive a single activity, so tests clear or overwrite
 * them to prove a later fetch wrote them. Connectivity changes are simulated with
 * CONNECTIVITY_ACTION broadcasts. Taps on the FREE and PAID tabs are checked against the Wi-Fi
 * configs they add and the screens they start.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import obvarex.hotspot.freewifi.R;
import obvarex.hotspot.freewifi.fragments.FreeWiFiFragment;
import obvarex.hotspot.freewifi.login.WifiConnector;
import obvarex.hotspot.freewifi.obj.WiFiPackage;
import obvarex.hotspot.freewifi.utils.ClientSetting;
import obvarex.hotspot.freewifi.utils.MyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static obvarex.hotspot.freewifi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen on a listed hotspot, its FREE and PAID tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Before
    public void startServer() throws Exception {
        server();
    }

    /**
     * The user and Wi-Fi are set before the activity is built so that its setup sees them.
     */
    HomeActivity openHome(String mobileNo, boolean existing, String ssid) throws Exception {
        registerUser(mobileNo, existing);
        onWifi(ssid, ssid);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The settings arrive off the main thread, so the test must wait before it reads tabs or
        // ClientSetting.
        waitFor(() -> home.paidProfile != null);
        return home;
    }

    @Test
    public void onAListedHotspotTheTabsShowWithItsSettings() throws Exception {
        // On FreeNet a new user gets two tabs, with "M" and advertising on.
        HomeActivity home = openHome("9876500007", false, "FreeNet");
        assertEquals(2, ((TabLayout) home.findViewById(R.id.sliding_tabs)).getTabCount());
        assertEquals("M", ClientSetting.MIKROTIK_OR_CAMBIUM);
        assertTrue(ClientSetting.IS_ADVERTISE);

        ClientSetting.HOTSPOT_IP = "";
        // On CityCafe an existing user gets three tabs, with "C" and advertising off.
        home = openHome("9876500001", true, "CityCafe");
        assertEquals(3, ((TabLayout) home.findViewById(R.id.sliding_tabs)).getTabCount());
        assertEquals("C", ClientSetting.MIKROTIK_OR_CAMBIUM);
        assertEquals("127.0.0.1", ClientSetting.HOTSPOT_IP);
        assertEquals(false, ClientSetting.IS_ADVERTISE);

        home.findViewById(R.id.iv_profile).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wifiChangesFetchTheListWhenBackOnlineAndRefreshTheListedHotspot() throws Exception {
        registerUser("9876500013", false);
        // With no Wi-Fi and no active network, the home screen starts in its offline state.
        onWifi(null);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.offline);

        // A broadcast after joining FreeNet must trigger the fetch that the offline start skipped.
        onWifi("FreeNet", "FreeNet");
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> home.paidProfile != null);
        assertEquals("FreeNet", home.connectedSsid);

        // Overwriting the setting and clearing paidProfile lets the test see that a second
        // broadcast fetches again and writes "M" back.
        ClientSetting.MIKROTIK_OR_CAMBIUM = "C";
        home.paidProfile = null;
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> home.paidProfile != null);
        assertEquals("M", ClientSetting.MIKROTIK_OR_CAMBIUM);
    }

    @Test
    public void theFreeTabDescribesThePackageAndConnects() throws Exception {
        HomeActivity home = openHome("9876500008", false, "FreeNet");
        TextView description = (TextView) home.findViewById(R.id.tv_description);
        assertEquals("Free Wi-Fi for 30 min a day at 512 kbps", description.getText().toString());
        // The package is handed to a fragment before it has a view, and it must still show the
        // description once it is added.
        FreeWiFiFragment later = new FreeWiFiFragment();
        later.show_free_wifi_description((WiFiPackage) home.packageList.get(0), home.ssidList, home.ssidMap);
        home.getSupportFragmentManager().beginTransaction().add(later, "later").commitNow();
        assertEquals(List.of("Free Wi-Fi for 30 min a day at 512 kbps"), texts(later.getView().findViewById(R.id.tv_description)));

        // Not connected, with Airport and CityCafe in the scan, so the tap must enable Wi-Fi and
        // add a config only for the listed CityCafe.
        onWifi(null, "Airport", "CityCafe");
        home.findViewById(R.id.btn_connect_free_wifi).performClick();
        assertTrue(wifi().isWifiEnabled());
        List<WifiConfiguration> added = wifi().getConfiguredNetworks();
        assertEquals(1, added.size());
        // WifiConfiguration keeps SSIDs in double quotes.
        assertEquals("\"CityCafe\"", added.get(0).SSID);
        // free_wifi stays set while the join is pending, and the next connectivity broadcast on
        // FreeNet opens the portal and clears it.
        assertTrue(FreeWiFiFragment.free_wifi);
        onWifi("FreeNet", "FreeNet");
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(WebViewActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(FreeWiFiFragment.free_wifi);

        // Already on FreeNet, the tap opens the portal at once, carrying the free package, the
        // number and an empty transaction id.
        onWifi("FreeNet", "FreeNet");
        home.findViewById(R.id.btn_connect_free_wifi).performClick();
        Intent portal = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), portal.getComponent().getClassName());
        assertEquals("Free 30", ((WiFiPackage) portal.getSerializableExtra(MyUtils.WIFI_PACKAGE)).getPackageName());
        assertEquals("9876500008", portal.getStringExtra(MyUtils.MOBILE_NUMBER));
        assertEquals("", portal.getStringExtra(MyUtils.TRANSACTION_ID));
    }

    @Test
    public void thePaidTabListsThePaidPackagesAndATapOpensPayment() throws Exception {
        HomeActivity home = openHome("9876500009", false, "FreeNet");
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_wifi_pacakge);
        List<String> shown = new ArrayList<String>();
        View second = null;
        // Only visible rows are collected, and each shown row adds its name and price, so the list
        // reaches size 2 after the first row and size 4 after the second.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item.getVisibility() == View.VISIBLE) {
                shown.addAll(texts(item));
                // The row that brings the count to 4 is the second visible one, here Week Pass.
                second = shown.size() == 4 ? item : second;
            }
        }
        assertEquals(List.of("Day Pass", "Rs. 20", "Week Pass", "Rs. 99"), shown);

        // A down and up pair, 50 ms apart and 5 px inside the row's corner, is sent to the list as
        // a real tap would be.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, second.getLeft() + 5, second.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, second.getLeft() + 5, second.getTop() + 5, 0));
        Intent payment = shadowOf(app()).getNextStartedActivity();
        assertEquals(PaymentDetailsActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("Week Pass", ((WiFiPackage) payment.getSerializableExtra(MyUtils.WIFI_PACKAGE)).getPackageName());
    }

    @Test
    public void withNoListedNetworkInTheScanNoneIsJoined() throws Exception {
        HomeActivity home = openHome("9876500010", false, "FreeNet");
        // Neither Airport nor Library is listed, so both join paths must return null and add no
        // config.
        onWifi("Airport", "Airport", "Library");
        assertNull(new WifiConnector().connectToKnownNetwork(home, home.ssidMap, wifi()));
        FreeWiFiFragment free = (FreeWiFiFragment) home.pagerAdapter.getItem(0);
        assertNull(free.connect_wifi(home, home.ssidMap, wifi()));
        assertTrue(wifi().getConfiguredNetworks().isEmpty());
    }
}
