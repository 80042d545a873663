package obvarex.hotspot.freewifi.login;

import android.os.Looper;
import android.webkit.WebView;

import obvarex.hotspot.freewifi.R;
import obvarex.hotspot.freewifi.activity.BaseActivity;
import obvarex.hotspot.freewifi.activity.PortalTest;
import obvarex.hotspot.freewifi.activity.WebViewActivity;
import obvarex.hotspot.freewifi.obj.WiFiPackage;
import obvarex.hotspot.freewifi.utils.ClientSetting;
import obvarex.hotspot.freewifi.utils.MyUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import stub.StandInServer;

import static obvarex.hotspot.freewifi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mikrotik and Cambium portals, with the test in the page's part. */
@RunWith(RobolectricTestRunner.class)
public class PortalLoginTest {
    StandInServer server;
    WebViewActivity portal;
    WebView webView;
    /**
     * The main looper is stepped by hand, so delayed work such as the page re-read runs only when
     * the test idles it.
     */
    final ShadowLooper main = shadowOf(Looper.getMainLooper());

    @Before
    public void phoneOnFreeNet() throws Exception {
        server = server();
        registerUser("9876500012", false);
        onWifi("FreeNet", "FreeNet");
        ClientSetting.IS_ADVERTISE = true;
    }

    /**
     * The AP type and hotspot IP are static settings, so they are set before the activity opens.
     * The free package and mobile number go in as intent extras, with an empty transaction id.
     */
    void openPortal(String apType) throws Exception {
        ClientSetting.MIKROTIK_OR_CAMBIUM = apType;
        ClientSetting.HOTSPOT_IP = "127.0.0.1";
        WiFiPackage free = new WiFiPackage();
        free.setPackageName("Free 30");
        free.setPackageType("FREEPACKAGE");
        portal = PortalTest.openPortal(new android.content.Intent(app(), WebViewActivity.class).putExtra(MyUtils.WIFI_PACKAGE, free)
                .putExtra(MyUtils.MOBILE_NUMBER, "9876500012").putExtra(MyUtils.TRANSACTION_ID, ""));
        webView = (WebView) portal.findViewById(R.id.wv_client);
    }

    String url() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    String errorLogged(int before) throws Exception {
        waitFor(() -> server.errorLog.size() > before);
        return server.errorLog.get(before).getString("MessageDescription");
    }

    @Test
    public void mikrotikLogsInWithTheAccountAndRetriesAPageWithoutItsJson() throws Exception {
        openPortal("M");
        MikrotikJsBridge page = (MikrotikJsBridge) shadowOf(webView).getJavascriptInterface("HTMLOUT");
        // Two seconds after loading, the portal asks the page for its HTML through a javascript:
        // URL that calls processHTML.
        main.idleFor(Duration.ofSeconds(2));
        assertTrue(url().startsWith("javascript:window.HTMLOUT.processHTML("));

        webView.loadUrl(portal.getString(R.string.initial_post_url));
        // A page without the login data makes the portal reload the post URL and ask for the HTML
        // again two seconds later.
        page.processHTML("<html><body>Hotspot</body></html>");
        main.idle();
        assertEquals(portal.getString(R.string.initial_post_url), url());
        main.idleFor(Duration.ofSeconds(2));
        assertTrue(url().startsWith("javascript:window.HTMLOUT.processHTML("));

        InputStream in = new URL(portal.getString(R.string.initial_post_url)).openStream();
        String html = new String(in.readAllBytes(), "UTF-8");
        in.close();
        page.processHTML(html);
        main.idle();
        // A good login sends the WebView to the Google URL, starts browsing and schedules exactly
        // one alarm.
        assertEquals(portal.getString(R.string.google_url), url());
        assertTrue(page.login.browseStarted);
        assertEquals(1, shadowOf((android.app.AlarmManager) app().getSystemService(android.content.Context.ALARM_SERVICE)).getScheduledAlarms().size());

        String password = page.login.password;
        // A wrong password puts the server's message into the error log and adds exactly one new
        // error dialog.
        page.login.password = "wrong";
        int logged = server.errorLog.size(), shown = ShadowDialog.getShownDialogs().size();
        page.processHTML(html);
        assertEquals("invalid username or password", errorLogged(logged));
        assertEquals("Error occured \n Try again! OK", dialogText());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // The dialog is a static field on BaseActivity, so it is dismissed before the next check.
        // dialogText gives null when no dialog is shown.
        BaseActivity.dialogBuilder.dismiss();
        page.login.password = password;
        page.processHTML(html);
        assertNull(dialogText());
        page.processHTML(html.replace("127.0.0.1", "localhost"));
        assertEquals("Error occured \n Try again! OK", dialogText());

        BaseActivity.dialogBuilder.dismiss();
        StandInServer.stop();
        try {
            page.processHTML(html);
        } finally {
            server();
        }
        assertEquals("Error occured \n Try again! OK", dialogText());
    }

    /** WebView.postUrl, which Robolectric leaves empty, keeps what the portal posts. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Static so the test can read the body after the WebView posted it; it holds only the last
         * post.
         */
        static byte[] posted;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            posted = postData;
        }
    }

    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void cambiumPostsTheAccountToItsServerAndReportsAnErrorPage() throws Exception {
        openPortal("C");
        CambiumJsBridge page = (CambiumJsBridge) shadowOf(webView).getJavascriptInterface("HTMLOUT");
        // The login data is JSON set between two copies of a marker string. With ga_srvr set to
        // localhost, no form is loaded and the error dialog appears.
        page.processHTML("<html>J@mes123$" + new JSONObject().put("ga_srvr", "localhost").put("ga_nas_id", "nas1") + "J@mes123$</html>");
        main.idle();
        assertNull(shadowOf(webView).getLastLoadData());
        assertEquals("Error occured \n Try again! OK", dialogText());
        BaseActivity.dialogBuilder.dismiss();

        // A password with a quote, a tag, an ampersand, an equals sign, a plus and an accented
        // letter checks the escaping on both paths.
        page.login.password = "it's <b>&=+\u00e9";
        page.processHTML("<html>J@mes123$" + new JSONObject().put("ga_srvr", "127.0.0.1").put("ga_nas_id", "nas1") + "J@mes123$</html>");
        main.idle();
        assertNull(dialogText());
        String form = shadowOf(webView).getLastLoadData().data;
        assertTrue(form, form.contains("action='" + portal.getString(R.string.cambium_prefix_post_url) + "127.0.0.1" + portal.getString(R.string.cambium_suffix_post_url) + "'"));
        assertTrue(form.contains("name='ga_user'  value='" + page.login.userName + "'"));
        // In the HTML form the value is entity-escaped: ' becomes &#39;, < becomes &lt; and &
        // becomes &amp;, while é stays as it is.
        assertTrue(form.contains("name='ga_pass'  value='it&#39;s &lt;b&gt;&amp;=+\u00e9'"));

        webView.loadUrl("http://127.0.0.1:8089/LoginPage.aspx?ga_ssid=CityCafe&ga_srvr=localhost");
        page.login.checkRunnable.run();
        assertEquals("Error occured \n Try again! OK", dialogText());
        BaseActivity.dialogBuilder.dismiss();
        webView.loadUrl("http://127.0.0.1:8089/LoginPage.aspx?ga_ssid=CityCafe&ga_srvr=127.0.0.1");
        page.login.checkRunnable.run();
        // The posted body is URL-encoded UTF-8, with a space as %20 rather than +, é as %C3%A9 and
        // the apostrophe left as it is.
        assertEquals("ga_user=" + page.login.userName + "&ga_pass=it's%20%3Cb%3E%26%3D%2B%C3%A9", new String(PostRecordingWebView.posted, "UTF-8"));

        // Loading an error page on the hotspot logs the full URL as the description and shows the
        // error dialog after the two-second check.
        String errorPage = "http://127.0.0.1:880/error.html?msg=Account+expired";
        webView.loadUrl(errorPage);
        int logged = server.errorLog.size();
        main.idleFor(Duration.ofSeconds(2));
        assertEquals(errorPage, errorLogged(logged));
        assertEquals("Error occured \n Try again! OK", dialogText());
    }
}
