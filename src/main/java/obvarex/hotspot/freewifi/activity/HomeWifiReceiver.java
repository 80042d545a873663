/*
 * Broadcast receiver for the home screen that reacts to connectivity changes. When the activity is
 * not offline, it looks at each connected Wi-Fi network whose current SSID matches connectedSsid.
 * For each one it applies that SSID's settings from ssidList, then either hands off once to the
 * free-Wi-Fi fragment or fetches the package list. When the activity is offline, it ignores the
 * network list and reloads the SSID list once a connection is reported.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import obvarex.hotspot.freewifi.fragments.FreeWiFiFragment;
import obvarex.hotspot.freewifi.obj.ClientSSID;
import obvarex.hotspot.freewifi.utils.MyUtils;

class HomeWifiReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeWifiReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connManager.getAllNetworkInfo();
        if (!activity.offline) {
            // Every network entry named "WIFI" is checked in turn, so each connected match repeats
            // the settings and follow-up steps.
            for (NetworkInfo network : info) {

                if (network.getTypeName().equalsIgnoreCase("WIFI")) {

                    if (network.isConnected()) {
                        // The current SSID is read from WifiManager, then trimmed and stripped of
                        // the quotes Android puts around it. It is compared with connectedSsid
                        // ignoring case.
                        if (activity.wifiManager != null && activity.wifiManager.getConnectionInfo().getSSID().toString().trim().replace("\"", "") != null)
                            if (activity.connectedSsid != null && activity.connectedSsid.length() > 0 && activity.connectedSsid.equalsIgnoreCase(activity.wifiManager.getConnectionInfo().getSSID().toString().trim().replace("\"", ""))) {
                                // Only the first ssidList entry with a matching SSID is applied.
                                // If nothing matches, no settings change, but the follow-up below
                                // still runs.
                                for (int i = 0; i < activity.ssidList.size(); i++) {
                                    ClientSSID obj = activity.ssidList.get(i);
                                    if (obj.getSSID().equalsIgnoreCase(activity.connectedSsid)) {
                                        activity.applySsidSettings(obj);
                                        break;
                                    }
                                }
                                // free_wifi is a static one-shot flag. When it is set, the first
                                // pager page, cast to FreeWiFiFragment, gets call_intent and the
                                // flag is cleared, so the next matching broadcast fetches packages
                                // instead.
                                if (FreeWiFiFragment.free_wifi) {
                                    ((FreeWiFiFragment) activity.pagerAdapter.getItem(0)).call_intent();
                                    FreeWiFiFragment.free_wifi = false;
                                } else {
                                    activity.fetchPackageList();
                                }
                            }
                    } else {
                        System.out.println("WIFI CONNECTION NOT AVAILABLE");
                    }
                }
            }
        } else {
            // Offline recovery depends only on MyUtils.isOnline. Each broadcast that arrives while
            // offline and connected retries fetchSsidList.
            if (MyUtils.isOnline(activity)) {
                activity.fetchSsidList();
            }
        }

    }
}
