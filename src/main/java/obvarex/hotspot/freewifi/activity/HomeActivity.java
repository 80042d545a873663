/*
 * Runs the home screen's web-service requests. On start it fetches the hotspot list. When
 * get_pacakge_list is called, it fetches the current network's packages and then the user's paid
 * profile. Each request is a CommonAsyncTask subclass whose onPostExecute calls a parse method
 * here on the UI thread. The hotspot list fills ssidList and ssidMap, lets WifiConnector pick a
 * known network, and copies that hotspot's settings into the static ClientSetting fields. The
 * packages and the profile go to the FREE (index 0) and PAID (index 1) fragments of the pager. One
 * loadingView spans the requests, and the connectivity receiver lives from onCreate to onDestroy.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import obvarex.hotspot.freewifi.R;
import obvarex.hotspot.freewifi.adapter.SampleFragmentPagerAdapter;
import obvarex.hotspot.freewifi.fragments.FreeWiFiFragment;
import obvarex.hotspot.freewifi.fragments.PaidWiFiFragment;
import obvarex.hotspot.freewifi.impl.IBrowseStart;
import obvarex.hotspot.freewifi.loadingview.LoadingView;
import obvarex.hotspot.freewifi.login.WifiConnector;
import obvarex.hotspot.freewifi.obj.ClientSSID;
import obvarex.hotspot.freewifi.obj.PaidWiFiUserProfile;
import obvarex.hotspot.freewifi.obj.WiFiPackage;
import obvarex.hotspot.freewifi.utils.ClientSetting;
import obvarex.hotspot.freewifi.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements IBrowseStart {
    WifiManager wifiManager;
    /**
     * Set by each fetchSsidList; while true, that call sends no request and leaves the lists as
     * they were.
     */
    boolean offline;
    String connectedSsid;
    ArrayList<ClientSSID> ssidList = new ArrayList<ClientSSID>();
    /**
     * Keyed by SSID and rebuilt together with ssidList, so both always come from the same
     * response.
     */
    HashMap ssidMap = new HashMap();
    /**
     * Replaced rather than cleared on each parse, so a list already handed to the PAID fragment is
     * not changed afterwards.
     */
    ArrayList packageList = new ArrayList();
    PaidWiFiUserProfile paidProfile;
    SampleFragmentPagerAdapter pagerAdapter;
    LoadingView loadingView;
    HomeWifiReceiver wifiReceiver;

    // Fetches the hotspot list, when the phone has a network
    public void fetchSsidList() {
        offline = !MyUtils.isOnline(this);
        if (offline)
            return;
        // Hidden again in parseSsidList, because SsidListTask itself never hides it.
        loadingView.setLoading(true);
        new SsidListTask(this, MyUtils.POST, getString(R.string.main_url) + getString(R.string.ws_get_ssid_list))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request(null));
    }

    public void parseSsidList(String res) {
        try {
            // A body that is not a JSON array throws here, before the clears, so the previous
            // lists survive. A bad element further on leaves only the entries parsed before it.
            JSONArray jsonArray = new JSONArray(res);
            ssidList.clear();
            ssidMap.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optString gives "" and optBoolean gives false for a missing key, so an entry
                // with absent fields is still added.
                ClientSSID clientSSID = new ClientSSID(jsonObject.optString("SSID"), jsonObject.optString("IP"), jsonObject.optString("Password"));
                clientSSID.setApType(jsonObject.optString("ApType"));
                clientSSID.setIs_paid(jsonObject.optBoolean("IsPaid"));
                clientSSID.setIs_free(jsonObject.optBoolean("IsFree"));
                clientSSID.setIs_existing(jsonObject.optBoolean("IsExisting"));
                clientSSID.setIs_advertise(jsonObject.optBoolean("IsAdvertise"));
                ssidList.add(clientSSID);
                // With a repeated SSID, ssidList keeps both entries but the map keeps only the
                // later one, which is the one applySsidSettings receives.
                ssidMap.put(clientSSID.getSSID(), clientSSID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Hidden whether or not parsing succeeded, before the connect attempt, which may take
        // time.
        loadingView.setLoading(false);
        // The returned SSID, or null, selects the map entry whose settings apply. With null,
        // ClientSetting keeps whatever it held before.
        connectedSsid = new WifiConnector().connectToKnownNetwork(this, ssidMap, wifiManager);
        if (connectedSsid != null)
            applySsidSettings((ClientSSID) ssidMap.get(connectedSsid));
    }

    /**
     * Writes static fields that other code reads, so they hold until another hotspot is applied.
     */
    public void applySsidSettings(ClientSSID clientSSID) {
        ClientSetting.MIKROTIK_OR_CAMBIUM = clientSSID.getApType();
        ClientSetting.IS_ADVERTISE = clientSSID.getIs_advertise();
        ClientSetting.HOTSPOT_IP = clientSSID.getIP();
    }

    public void fetchPackageList() {
        loadingView.setLoading(true);
        // The request carries the current SSID with its surrounding quotes removed: for example,
        // "\"Cafe\"" becomes Cafe.
        new PackageListTask(this, MyUtils.POST, getString(R.string.main_url) + getString(R.string.ws_get_wifi_package_list))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request(wifiManager.getConnectionInfo().getSSID().trim().replace("\"", "")));
    }

    public void parsePackageList(String res) {
        try {
            JSONArray jsonArray = new JSONArray(res);
            packageList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                WiFiPackage wiFiPackage = new WiFiPackage();
                wiFiPackage.setPackageId(jsonObject.optString("PackageId"));
                wiFiPackage.setPackageName(jsonObject.optString("PackageName"));
                wiFiPackage.setPackageType(jsonObject.optString("PackageType"));
                wiFiPackage.setPackageDescription(jsonObject.optString("PackageDescription"));
                wiFiPackage.setRate(jsonObject.optString("Rate"));
                packageList.add(wiFiPackage);
                // Every FREEPACKAGE entry, matched in any letter case, goes to the FREE tab at
                // once, in list order. Other types only join packageList.
                if (wiFiPackage.getPackageType().equalsIgnoreCase("FREEPACKAGE"))
                    ((FreeWiFiFragment) pagerAdapter.getItem(0)).show_free_wifi_description(wiFiPackage, ssidList, ssidMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the profile is requested even after a parse failure.
        // ProfileDataTask hides the loading view shown by fetchPackageList.
        new ProfileDataTask(this, MyUtils.POST, getString(R.string.main_url) + getString(R.string.ws_get_wifi_profile_data))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request(null));
    }

    // The paid profile comes last and goes to the PAID tab with the packages
    public void parseUserProfile(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            paidProfile = new PaidWiFiUserProfile(jsonObject.optString("Package"), jsonObject.optString("ExpiryDate"), jsonObject.optString("ActiveStatus"));
            ((PaidWiFiFragment) pagerAdapter.getItem(1)).set_wifi_pacakge_adapter(packageList, paidProfile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the body every home request posts: the client access pair and MobileNo, which needs
     * MyApplication.user to be set. The SSID is added only when non-null, as in fetchPackageList.
     */
    JSONObject request(String ssid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate(getString(R.string.clienAccessName), getString(R.string.clienAccessId));
            jsonObject.accumulate("MobileNo", MyApplication.user.getMobileNumber());
            if (ssid != null)
                jsonObject.accumulate("SSID", ssid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void get_pacakge_list() {
        fetchPackageList();
    }

    @Override
    public void browse_start() {
    }

    @Override
    public void error_occured() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // errorHandler is static on BaseActivity, so the tasks' callbacks report to whichever
        // activity ran onCreate last.
        errorHandler = this;
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        loadingView = (LoadingView) findViewById(R.id.lv_wifi);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), this, MyApplication.user.isIs_existing());
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.sliding_tabs)).setupWithViewPager(viewPager);
        findViewById(R.id.iv_profile).setOnClickListener(new ProfileOpenListener(this));
        wifiReceiver = new HomeWifiReceiver(this);
        // Registered here and unregistered in onDestroy; the receiver holds this activity.
        registerReceiver(wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs last, once loadingView, the pager adapter and wifiManager exist, because the parse
        // callbacks use all three.
        fetchSsidList();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wifiReceiver);
        super.onDestroy();
    }
}
