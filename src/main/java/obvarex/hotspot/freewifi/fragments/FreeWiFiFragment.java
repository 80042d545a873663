/*
 * Offers a one-tap connection to a free Wi-Fi package. The host passes in the package and the SSID
 * map through show_free_wifi_description, which may arrive before or after the view exists;
 * init_controls replays any stored data once the description view is found. On a button tap, Wi-Fi
 * is enabled if it is off, then connect_wifi runs. If the current SSID is a key of the map, it
 * opens the WebViewActivity portal. Otherwise it adds and joins the first open network in the scan
 * whose SSID is a key.
 */
package obvarex.hotspot.freewifi.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.activity.BaseActivity;
import obvarex.hotspot.freewifi.activity.MyApplication;
import obvarex.hotspot.freewifi.activity.WebViewActivity;
import obvarex.hotspot.freewifi.customview.MyTextView;
import obvarex.hotspot.freewifi.impl.IBrowseStart;
import obvarex.hotspot.freewifi.impl.IError;
import obvarex.hotspot.freewifi.login.WifiConnector;
import obvarex.hotspot.freewifi.obj.WiFiPackage;
import obvarex.hotspot.freewifi.utils.MyUtils;

import com.dd.processbutton.iml.ActionProcessButton;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeWiFiFragment extends Fragment {
    MyTextView tv_obvarex;
    ActionProcessButton btn_connect_free_wifi;
    WiFiPackage wiFiPackage;
    IError iError;
    IBrowseStart iBrowseStart;

    WifiManager wifiManager;
    WifiConnector wiFiUtils;
    ArrayList al_wifi_names, alClientSSIDs = new ArrayList();
    String connected_ssid;
    /**
     * Static, so every instance shares it; connect_wifi sets it to true on its joining path, and
     * nothing in this class clears it.
     */
    public static boolean free_wifi = false;
    /**
     * connect_wifi only tests whether SSIDs are keys of this map; it never reads the values.
     */
    HashMap hm_client_ssid_list = new HashMap();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * May run before onCreateView, which then sets the stored description.
     */
    public void show_free_wifi_description(WiFiPackage wiFiPackage, ArrayList alClientSSIDs, HashMap hm_client_ssid_list) {
        this.wiFiPackage = wiFiPackage;
        this.alClientSSIDs = alClientSSIDs;
        this.hm_client_ssid_list = hm_client_ssid_list;

        if (tv_obvarex != null) {
            // Removes every ".00" substring, e.g. "Valid 10.00 hours" becomes "Valid 10 hours";
            // the description must not be null.
            tv_obvarex.setText(wiFiPackage.getPackageDescription().replace(".00", ""));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_free_wifi, container, false);
        // The host activity must implement both IError and IBrowseStart, or these casts throw
        // ClassCastException.
        BaseActivity.errorHandler = (IError) getActivity();
        wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
        wiFiUtils = new WifiConnector();
        iError = (IError) getActivity();
        iBrowseStart = (IBrowseStart) getActivity();
        init_controls(view);
        return view;
    }

    public void init_controls(View view) {
        tv_obvarex = (MyTextView) view.findViewById(R.id.tv_description);
        // Replays data stored by an earlier show_free_wifi_description call, now that tv_obvarex
        // exists.
        if (wiFiPackage != null)
            show_free_wifi_description(wiFiPackage, alClientSSIDs, hm_client_ssid_list);

        btn_connect_free_wifi = (ActionProcessButton) view.findViewById(R.id.btn_connect_free_wifi);
        btn_connect_free_wifi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!check_wifi_enable())
                    wiFiUtils.enableWifiIfNeeded(wifiManager);

                // Before show_free_wifi_description runs, this is the empty map from the field
                // initializer, so nothing matches and the call returns null.
                connect_wifi(getActivity(), hm_client_ssid_list, wifiManager);
            }
        });
    }

    // Opens the portal if already on a listed SSID, otherwise joins the first listed open network found in the scan
    public String connect_wifi(Context context, HashMap hm_scanned_ssid_list,
                               WifiManager wifiManager) {
        // Scan SSIDs are compared with the map keys as they are, while the current SSID below has
        // its quotes removed first.
        ArrayList scanResults = this.wiFiUtils.getScanResultSsids(wifiManager);
        String connected_ssid = "";
        int netId;

        if (wifiManager.getConnectionInfo().getSSID() != null) {
            // Android reports the current SSID wrapped in double quotes, so "\"Cafe\"" becomes
            // Cafe before the map lookup.
            if (hm_scanned_ssid_list.containsKey(wifiManager.getConnectionInfo()
                    .getSSID().toString().trim().replace("\"", ""))) {
                connected_ssid = wifiManager.getConnectionInfo().getSSID()
                        .toString().trim().replace("\"", "");
                // Already on a listed network: the portal opens and the SSID is returned without
                // adding any configuration.
                call_intent();
                return connected_ssid;
            } else {
                // Set as soon as the current network is not listed, even if no scan result matches
                // later.
                this.free_wifi = true;
                for (int i = 0; i < scanResults.size(); i++) {
                    if (hm_scanned_ssid_list.containsKey(scanResults.get(i))) {
                        WifiConfiguration conf = new WifiConfiguration();
                        // WifiConfiguration expects the SSID in double quotes, and KeyMgmt.NONE
                        // makes this an open network.
                        conf.SSID = "\"" + (String) scanResults.get(i) + "\"";
                        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                        conf.status = WifiConfiguration.Status.ENABLED;
                        // addNetwork returns the new network id; enableNetwork with true turns off
                        // other networks so the device moves to this one, and reconnect starts the
                        // attempt.
                        netId = wifiManager.addNetwork(conf);
                        wifiManager.saveConfiguration();
                        wifiManager.enableNetwork(netId, true);
                        wifiManager.reconnect();
                        connected_ssid = (String) scanResults.get(i);
                        MyUtils.logTruncated("Connect", "to: " + (String) scanResults.get(i));
                        // Returns on the first match, so the order of the scan list decides which
                        // listed network is joined; the connection finishes later.
                        return connected_ssid;
                    }
                }
            }
        } else {
            // No current SSID is reported, so the same joining loop runs directly.
            this.free_wifi = true;
            for (int i = 0; i < scanResults.size(); i++) {
                if (hm_scanned_ssid_list.containsKey(scanResults.get(i))) {
                    WifiConfiguration conf = new WifiConfiguration();
                    conf.SSID = "\"" + (String) scanResults.get(i) + "\"";
                    conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    conf.status = WifiConfiguration.Status.ENABLED;
                    netId = wifiManager.addNetwork(conf);
                    wifiManager.saveConfiguration();
                    wifiManager.enableNetwork(netId, true);
                    wifiManager.reconnect();
                    connected_ssid = (String) scanResults.get(i);
                    MyUtils.logTruncated("Connect", "to: " + (String) scanResults.get(i));
                    return connected_ssid;
                }
            }
        }
        // No listed network appeared in the scan.
        return null;
    }

    public void call_intent() {
        // Sends the stored package, the user's mobile number and an empty transaction id to
        // WebViewActivity. MyApplication.user must already be set.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra(MyUtils.WIFI_PACKAGE, wiFiPackage);
        intent.putExtra(MyUtils.MOBILE_NUMBER, MyApplication.user.getMobileNumber());
        intent.putExtra(MyUtils.TRANSACTION_ID, "");
        getActivity().startActivity(intent);
    }

    public boolean check_wifi_enable() {
        // wifiManager is assigned in onCreateView, so this must not run earlier.
        return this.wifiManager.isWifiEnabled();
    }
}
