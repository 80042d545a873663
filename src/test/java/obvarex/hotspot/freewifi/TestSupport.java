/*
 * Provides helpers for the Robolectric tests. They start the server, set the phone's Wi-Fi and
 * connectivity state through shadows, and store a registered user where the app reads one. They
 * also pump the main looper until a condition holds, and gather the texts of a view or the latest
 * showing dialog.
 */
package obvarex.hotspot.freewifi;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import obvarex.hotspot.freewifi.activity.MyApplication;
import obvarex.hotspot.freewifi.advertise.helper.InternalStorage;
import obvarex.hotspot.freewifi.obj.User;
import obvarex.hotspot.freewifi.start.AppStart;
import obvarex.hotspot.freewifi.utils.MyUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the stand-in, the phone's Wi-Fi, a stored user, waiting. */
public class TestSupport {
    /**
     * Each call starts a server through StandInServer.start() and returns it.
     */
    public static StandInServer server() throws Exception {
        return StandInServer.start();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock in step, until the condition holds (the web service answers on it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition first, so one already true returns without idling. Otherwise each
        // round asserts the 10000 ms real-time limit, advances the main looper by 20 ms, and
        // sleeps 20 ms so background tasks can progress. A reply arriving after about 200 ms takes
        // roughly five rounds.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static void registerUser(String mobileNo, boolean existing) throws Exception {
        // The empty strings and the existing flag make a user with only a mobile number.
        User user = new User(mobileNo, "", "", "", existing);
        user.setName("");
        user.setEmailid("");
        // Written under USER_DETAILS, the key MyApplication.loadUserDetails reads back.
        InternalStorage.writeObject(app(), MyUtils.USER_DETAILS, user);
        // commit is synchronous, so APP_REG is stored before this method returns.
        app().getSharedPreferences(MyUtils.SHARED_PREFERENCES, 0).edit().putBoolean(MyUtils.APP_REG, true).commit();
        // Also set directly, so code that reads MyApplication.user works without loading it from
        // storage.
        MyApplication.user = user;
    }

    public static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /** The phone on the Wi-Fi network ssid (null: Wi-Fi off, on mobile data), with these networks in the scan. */
    public static void onWifi(String ssid, String... scanned) {
        // A fresh WifiInfo gets an SSID only when one is given.
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null)
            shadowOf(info).setSSID(ssid);
        shadowOf(wifi()).setConnectionInfo(info);
        // Wi-Fi counts as enabled exactly when an SSID is given.
        wifi().setWifiEnabled(ssid != null);
        List<ScanResult> results = new ArrayList<ScanResult>();
        for (String name : scanned) {
            // Each scan result carries only its SSID.
            ScanResult result = new ScanResult();
            result.SSID = name;
            results.add(result);
        }
        shadowOf(wifi()).setScanResults(results);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = network(ConnectivityManager.TYPE_WIFI, "WIFI", ssid != null);
        // Mobile data is always connected, so the active network is connected in both cases and
        // MyUtils.isOnline returns true either way.
        NetworkInfo mobileNetwork = network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiNetwork);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileNetwork);
        // With an SSID the active network is Wi-Fi; with null it is mobile.
        shadowOf(connectivity).setActiveNetworkInfo(ssid != null ? wifiNetwork : mobileNetwork);
    }

    static NetworkInfo network(int type, String typeName, boolean connected) {
        NetworkInfo network = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // newInstance takes no type name, so mTypeName is set by reflection for code that asks for
        // the name, such as WIFI or MOBILE.
        ReflectionHelpers.setField(network, "mTypeName", typeName);
        return network;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // Fills a fresh list through AppStart.collectTexts.
        AppStart.collectTexts(view, texts);
        return texts;
    }

    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog exists or the latest one is hidden. Otherwise the decor view's
        // texts are joined with single spaces: ["Error", "OK"] becomes "Error OK".
        return dialog == null || !dialog.isShowing() ? null : String.join(" ", texts(dialog.getWindow().getDecorView()));
    }
}
