/*
 * Hosts the client WebView and records the SSID the phone is on at start. It listens for
 * connectivity changes through a MainWifiReceiver that holds this activity. Of the IBrowseStart
 * callbacks, only error_occured acts: it shows the error page.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import obvarex.hotspot.freewifi.R;
import obvarex.hotspot.freewifi.impl.IBrowseStart;
import obvarex.hotspot.freewifi.login.MikrotikLogin;

/**
 * Logs in to the Mikrotik hotspot of the network the phone is on when it opens, once that network
 * is connected.
 */
public class MainActivity extends BaseActivity implements IBrowseStart {
    WebView webView;
    WifiManager wifiManager;
    MikrotikLogin connectionHelper;
    String connectedSsid;
    MainWifiReceiver wifiReceiver;

    @Override
    public void browse_start() {
    }

    @Override
    public void get_pacakge_list() {
    }

    @Override
    public void error_occured() {
        // runOnUiThread makes ErrorPageRunnable touch the views on the UI thread, whichever thread
        // reports the error.
        runOnUiThread(new ErrorPageRunnable(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        errorHandler = this;
        webView = (WebView) findViewById(R.id.wv_client);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The SSID is stored with its surrounding quotes stripped, so it matches plain names such
        // as Cafe rather than "\"Cafe\"".
        connectedSsid = wifiManager.getConnectionInfo().getSSID().trim().replace("\"", "");
        wifiReceiver = new MainWifiReceiver(this);
        // This registration pairs with the unregister in onDestroy.
        registerReceiver(wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wifiReceiver);
        super.onDestroy();
    }
}
