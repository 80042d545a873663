/*
 * Broadcast receiver for the main screen that starts a Mikrotik hotspot login when a connected
 * Wi-Fi network's SSID matches connectedSsid. Each matching broadcast builds a new login helper on
 * the activity's web view and WifiManager, stores it in connectionHelper and starts its flow.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import obvarex.hotspot.freewifi.login.MikrotikLogin;

class MainWifiReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainWifiReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connManager.getAllNetworkInfo();
        {
            for (NetworkInfo network : info) {

                if (network.getTypeName().equalsIgnoreCase("WIFI")) {

                    if (network.isConnected()) {
                        // wifiManager and connectedSsid are dereferenced directly, so both must be
                        // set before this receiver can get a broadcast. The SSID is trimmed and
                        // its quotes are removed before a case-insensitive compare.
                        if (activity.wifiManager.getConnectionInfo().getSSID().toString().trim().replace("\"", "") != null)
                            if (activity.connectedSsid.equalsIgnoreCase(activity.wifiManager.getConnectionInfo().getSSID().toString().trim().replace("\"", ""))) {
                                // A new helper is created on every matching broadcast and replaces
                                // any earlier one held in connectionHelper.
                                activity.connectionHelper = new MikrotikLogin(activity, "5555550100", "PASSWORD_PLACEHOLDER", activity.webView, activity.wifiManager);
                                activity.connectionHelper.startLoginFlow();

                            }
                    } else {
                        System.out.println("WIFI CONNECTION NOT AVAILABLE");
                    }
                }
            }
        }


    }
}
