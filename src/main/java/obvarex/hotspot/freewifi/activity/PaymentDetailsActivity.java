/*
 * Shows the package from the WIFI_PACKAGE extra with its rate. The payment button posts the mobile
 * number and package name. PaymentTransactionTask hides the loading view and, on a valid reply,
 * calls openPortal.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import obvarex.hotspot.freewifi.R;
import obvarex.hotspot.freewifi.loadingview.LoadingView;
import obvarex.hotspot.freewifi.obj.WiFiPackage;
import obvarex.hotspot.freewifi.utils.MyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the chosen paid package; the transaction id the web service gives goes with it to the
 * portal, where the web service tells whether it is paid.
 */
public class PaymentDetailsActivity extends BaseActivity {
    /**
     * Read from the intent in onCreate. It must be present there, or the getPackageName calls
     * fail.
     */
    WiFiPackage wifiPackage;
    LoadingView loadingView;

    public void fetchTransactionId() {
        // Hidden again by PaymentTransactionTask, whatever the outcome.
        loadingView.setLoading(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate(getString(R.string.clienAccessName), getString(R.string.clienAccessId));
            // Reads MyApplication.user, which must already be set.
            jsonObject.accumulate("MobileNo", MyApplication.user.getMobileNumber());
            jsonObject.accumulate("PackageName", wifiPackage.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PaymentTransactionTask(this, MyUtils.POST, getString(R.string.main_url) + getString(R.string.ws_get_transaction_id))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonObject);
    }

    public void openPortal(String res) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra(MyUtils.WIFI_PACKAGE, wifiPackage);
        intent.putExtra(MyUtils.MOBILE_NUMBER, MyApplication.user.getMobileNumber());
        try {
            // If res is not a JSON object, the transaction id extra is left out but
            // WebViewActivity still starts. A missing TransactionId key gives "".
            intent.putExtra(MyUtils.TRANSACTION_ID, new JSONObject(res).optString("TransactionId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        errorHandler = this;
        wifiPackage = (WiFiPackage) getIntent().getSerializableExtra(MyUtils.WIFI_PACKAGE);
        loadingView = (LoadingView) findViewById(R.id.lv_payment_details);
        ((TextView) findViewById(R.id.tv_package_name)).setText(wifiPackage.getPackageName());
        ((TextView) findViewById(R.id.tv_package_rate)).setText(getString(R.string.rs) + " " + wifiPackage.getRate());
        findViewById(R.id.tv_back).setOnClickListener(new FinishOnClickListener(this));
        findViewById(R.id.btn_make_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request; nothing here blocks repeats while one is pending.
                fetchTransactionId();
            }
        });
    }
}
