/*
 * Hotspot login screen. It reads the chosen Wi-Fi package, mobile number and transaction id from
 * its intent, and asks the password web service for credentials. It then stores them on the user
 * and starts a Mikrotik or Cambium login in the web view, chosen by
 * ClientSetting.MIKROTIK_OR_CAMBIUM. The activity passes itself to the login helpers and
 * implements IBrowseStart: browse_start stops the loader and schedules or cancels the
 * advertisement alarm, and error_occured shows a retry dialog. onCreate runs initViews before
 * fetchUserPassword, so the extras and WifiManager exist when the request is built.
 */
package obvarex.hotspot.freewifi.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.advertise.data.advDBHelper;
import obvarex.hotspot.freewifi.advertise.service.AdvService;
import obvarex.hotspot.freewifi.impl.IBrowseStart;
import obvarex.hotspot.freewifi.loadingview.LoadingView;
import obvarex.hotspot.freewifi.login.CambiumLogin;
import obvarex.hotspot.freewifi.login.MikrotikLogin;
import obvarex.hotspot.freewifi.advertise.helper.InternalStorage;
import obvarex.hotspot.freewifi.obj.WiFiPackage;
import obvarex.hotspot.freewifi.utils.ClientSetting;
import obvarex.hotspot.freewifi.utils.MyUtils;
import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import com.dd.processbutton.iml.ActionProcessButton;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements IBrowseStart {
    WebView webView;
    LoadingView loadingView;
    WiFiPackage wifiPackage;
    WifiManager wifiManager;
    ActionProcessButton browserButton;
    CommonAsyncTask passwordTask;

    /**
     * These empty defaults are overwritten in initViews, where getStringExtra returns null if the
     * extra is absent.
     */
    String mobileNumber = "";
    String transactionId = "";

    public void initViews() {
        webView = (WebView) findViewById(R.id.wv_client);
        loadingView = (LoadingView) findViewById(R.id.lv_wv);
        browserButton = (ActionProcessButton) findViewById(R.id.btn_open_browser);
        // The package must arrive as a serializable extra, because fetchUserPassword reads its
        // package name.
        wifiPackage = (WiFiPackage) getIntent().getSerializableExtra(MyUtils.WIFI_PACKAGE);
        mobileNumber = getIntent().getStringExtra(MyUtils.MOBILE_NUMBER);
        transactionId = getIntent().getStringExtra(MyUtils.TRANSACTION_ID);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        browserButton.setOnClickListener(new BrowserButtonListener(this));
    }

    /**
     * Parses a JSON array of credential objects. Each element overwrites the user's password and
     * username, saves and reloads the user, then starts a login. So a two-element array starts two
     * login flows, the second with the later credentials, and an empty array does nothing. A
     * missing key becomes "", and malformed JSON is only logged.
     */
    public void applyCredentials(String s) {
        try {
            JSONArray jsonArray = new JSONArray(s);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    MyApplication.user.setPassword(jsonObject.optString("Password"));
                    MyApplication.user.setUsername(jsonObject.optString("UserName"));
                    try {
                        InternalStorage.writeObject(WebViewActivity.this, MyUtils.USER_DETAILS, MyApplication.user);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    MyApplication.loadUserDetails(this);
                    MyUtils.l("API", "is:" + ClientSetting.MIKROTIK_OR_CAMBIUM);
                    // Only "M" or "C", ignoring case, start a login. Any other setting stores the
                    // credentials but logs in nowhere.
                    if (ClientSetting.MIKROTIK_OR_CAMBIUM.equalsIgnoreCase("M")) {
                        MikrotikLogin mikrotikLogin = new MikrotikLogin(this, MyApplication.user.getUsername(), MyApplication.user.getPassword(), webView, wifiManager);
                        mikrotikLogin.startLoginFlow();
                    }
                    if (ClientSetting.MIKROTIK_OR_CAMBIUM.equalsIgnoreCase("C")) {
                        CambiumLogin login = new CambiumLogin(this, MyApplication.user.getUsername(), MyApplication.user.getPassword(), webView, wifiManager);
                        login.startLoginFlow();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on the loader and builds the request from the intent data and the SSID currently
     * connected. It then posts the request in the background as a UserPasswordTask, held in
     * passwordTask.
     */
    public void fetchUserPassword() {
        loadingView.setLoading(true);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.accumulate(getString(R.string.clienAccessName), getString(R.string.clienAccessId));
            jsonObject.accumulate("PackageName", wifiPackage.getPackageName());
            jsonObject.accumulate("MobileNo", mobileNumber);
            // The SSID is trimmed and its surrounding quotes removed, matching how the Wi-Fi
            // receivers compare SSIDs.
            jsonObject.accumulate("SSID", wifiManager.getConnectionInfo().getSSID().toString().trim().replace("\"", ""));
            jsonObject.accumulate("TransactionId", transactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        passwordTask = new UserPasswordTask(this, MyUtils.POST, getString(R.string.main_url) + getString(R.string.ws_get_user_password_details));

        // Same parallel-executor choice as the profile save: thread pool from Honeycomb on, plain
        // execute before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            passwordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonObject);
        else
            passwordTask.execute(jsonObject);


    }

    @Override
    public void get_pacakge_list() {

    }

    @Override
    public void browse_start() {
        loadingView.setLoading(false);
        // IS_ADVERTISE chooses between scheduling and cancelling. Both branches build the same
        // PendingIntent, for the same service with request code 0, so cancel matches an alarm set
        // earlier.
        if (ClientSetting.IS_ADVERTISE) {
            Intent myIntent = new Intent(this, AdvService.class);
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, myIntent, 0);
            advDBHelper mydb = new advDBHelper(getApplicationContext());
            SQLiteDatabase database = mydb.getWritableDatabase();
            // The helper's onCreate is called explicitly every time, so it runs even when the
            // database already exists.
            mydb.onCreate(database);
            mydb.close();
            // 40 second interval for the advertisement service
            Calendar calendar = Calendar.getInstance();

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            MyUtils.l("Advertise", "WV started");
            // The first run is due now. setInexactRepeating lets the system batch alarms, so the
            // interval is approximate, and RTC_WAKEUP wakes the device to deliver it.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 40 * 1000, pendingIntent);

        } else {
            MyUtils.l("Advertise", "Cancelled");
            Intent myIntent = new Intent(this, AdvService.class);
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, myIntent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }

    }

    @Override
    public void error_occured() {
        MyUtils.show_dialog(this, "", "Error occured \n Try again!", true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        errorHandler = this;
        initViews();
        fetchUserPassword();
        // Permits every operation, network access included, on the main thread from here on. It
        // takes effect after fetchUserPassword has already started its background request.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }
}
