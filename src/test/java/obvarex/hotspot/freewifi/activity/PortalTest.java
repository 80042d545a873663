/*
 * Tests the payment screen, WebViewActivity and MainActivity with the phone on FreeNet as user
 * 9876500011. Before each test the settings are put back to "M" with advertising on, because
 * ClientSetting is static and other tests change it. wifiPackage and portal build the package and
 * the intent the portal expects. openPortal waits until the web view has loaded a URL, which means
 * the hotspot account arrived and the login flow began. The paid path gets its account only after
 * the server marks the transaction paid, while the free path stores a password and picks the JS
 * bridge from MIKROTIK_OR_CAMBIUM.
 */
package obvarex.hotspot.freewifi.activity;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import obvarex.hotspot.freewifi.R;
import obvarex.hotspot.freewifi.advertise.service.AdvService;
import obvarex.hotspot.freewifi.obj.WiFiPackage;
import obvarex.hotspot.freewifi.utils.ClientSetting;
import obvarex.hotspot.freewifi.utils.MyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import stub.StandInServer;

import static obvarex.hotspot.freewifi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment, the portal's account and login flows, MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {
    StandInServer server;

    @Before
    public void phoneOnFreeNet() throws Exception {
        server = server();
        registerUser("9876500011", false);
        onWifi("FreeNet", "FreeNet");
        ClientSetting.MIKROTIK_OR_CAMBIUM = "M";
        ClientSetting.IS_ADVERTISE = true;
    }

    static WiFiPackage wifiPackage(String name, String type, String rate) {
        WiFiPackage wifiPackage = new WiFiPackage();
        wifiPackage.setPackageName(name);
        wifiPackage.setPackageType(type);
        wifiPackage.setRate(rate);
        return wifiPackage;
    }

    static Intent portal(WiFiPackage wifiPackage, String transactionId) {
        // The transaction id is empty for free packages and begins with "TXN" after a payment.
        return new Intent(app(), WebViewActivity.class).putExtra(MyUtils.WIFI_PACKAGE, wifiPackage)
                .putExtra(MyUtils.MOBILE_NUMBER, "9876500011").putExtra(MyUtils.TRANSACTION_ID, transactionId);
    }

    /** The portal once its hotspot account has arrived and a login flow has started. */
    public static WebViewActivity openPortal(Intent intent) throws Exception {
        WebViewActivity portal = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The web view loads a URL only once the account has been fetched, so this wait covers the
        // network call as well.
        waitFor(() -> shadowOf(portal.webView).getLastLoadedUrl() != null);
        return portal;
    }

    @Test
    public void aPaidPackageGetsItsAccountOnlyOncePaid() throws Exception {
        Intent details = new Intent(app(), PaymentDetailsActivity.class).putExtra(MyUtils.WIFI_PACKAGE, wifiPackage("Week Pass", "PAIDPACKAGE", "99"));
        PaymentDetailsActivity payment = Robolectric.buildActivity(PaymentDetailsActivity.class, details).setup().get();
        assertTrue(texts(payment.getWindow().getDecorView()).containsAll(java.util.List.of("Week Pass", "Rs. 99")));
        payment.findViewById(R.id.btn_make_payment).performClick();
        // The one-slot array lets the lambda keep the first non-null intent, which matters because
        // getNextStartedActivity removes the intent it returns.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        String transactionId = next[0].getStringExtra(MyUtils.TRANSACTION_ID);
        assertTrue(transactionId.startsWith("TXN"));
        assertEquals("9876500011", next[0].getStringExtra(MyUtils.MOBILE_NUMBER));

        // Before markPaid the server refuses the transaction, so the portal shows the soap_fault
        // page instead of logging in.
        WebViewActivity unpaid = Robolectric.buildActivity(WebViewActivity.class, next[0]).setup().get();
        waitFor(() -> unpaid.findViewById(R.id.tv_app_down) != null);
        assertEquals(unpaid.getString(R.string.soap_fault), texts(unpaid.findViewById(R.id.tv_app_down)).get(0));

        server.markPaid(transactionId);
        // The same intent reopened after payment now gets its account, stored as the user's
        // username.
        openPortal(next[0]);
        assertEquals("9876500011", MyApplication.user.getUsername());
        payment.findViewById(R.id.tv_back).performClick();
        assertTrue(payment.isFinishing());
    }

    @Test
    public void theFreePathStoresTheAccountAndRunsTheHotspotsLogin() throws Exception {
        WebViewActivity portal = openPortal(portal(wifiPackage("Free 30", "FREEPACKAGE", "0"), ""));
        // The in-memory user is cleared and reloaded so that the check reads what was written to
        // storage.
        MyApplication.user = null;
        MyApplication.loadUserDetails(app());
        assertFalse(MyApplication.user.getPassword().isEmpty());
        assertEquals(portal.getString(R.string.initial_post_url), shadowOf(portal.webView).getLastLoadedUrl());
        // With "M" the bridge registered under HTMLOUT is the Mikrotik one, and with "C" it is the
        // Cambium one.
        assertEquals("MikrotikJsBridge", shadowOf(portal.webView).getJavascriptInterface("HTMLOUT").getClass().getSimpleName());

        ClientSetting.MIKROTIK_OR_CAMBIUM = "C";
        WebViewActivity cambium = openPortal(portal(wifiPackage("Free 30", "FREEPACKAGE", "0"), ""));
        assertEquals("CambiumJsBridge", shadowOf(cambium.webView).getJavascriptInterface("HTMLOUT").getClass().getSimpleName());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // With advertising on, browse_start schedules an alarm that targets AdvService, and with
        // it off, no alarm remains.
        portal.browse_start();
        assertEquals(AdvService.class.getName(), shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
        ClientSetting.IS_ADVERTISE = false;
        portal.browse_start();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        portal.error_occured();
        // dialogText gives the message followed by the button label.
        assertEquals("Error occured \n Try again! OK", dialogText());

        portal.findViewById(R.id.btn_open_browser).performClick();
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(portal.getString(R.string.google_url), browser.getDataString());
    }

    @Test
    public void mainActivityLogsInOnItsNetworkAndShowsErrors() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The connectivity broadcast is what makes MainActivity set up its helper and load the
        // initial post URL.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.connectionHelper);
        assertEquals(main.getString(R.string.initial_post_url), shadowOf(main.webView).getLastLoadedUrl());

        main.error_occured();
        // The error is shown through the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_go_back).getVisibility());
    }
}
