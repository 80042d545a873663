/*
 * Registers a phone number by one-time password. The mobile number is posted through
 * MobileRegistrationTask, and the reply's OTP and existing-user flag are kept. The reply also
 * starts a 30-second countdown and shows the waiting message. Verification is done by
 * OtpVerifyListener, and an OtpSmsReceiver listens for incoming SMS while the activity lives. A
 * link opens ExistingUserActivity instead.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import obvarex.hotspot.freewifi.R;
import obvarex.hotspot.freewifi.loadingview.LoadingView;
import obvarex.hotspot.freewifi.utils.MyUtils;
import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import com.dd.processbutton.iml.ActionProcessButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileRegistrationActivity extends BaseActivity {
    MaterialEditText mobileField, otpField;
    ActionProcessButton nextButton, submitButton;
    LinearLayout otpLayout, messageLayout;
    TextView messageView;
    ProgressBar progressWheel;
    LoadingView loadingView;
    OtpCountDownTimer otpTimer;
    OtpSmsReceiver smsReceiver;
    CommonAsyncTask registrationTask;
    SharedPreferences prefs;
    /**
     * Holds the Otp value from the last successful handleOtpResponse; a failed parse leaves the
     * earlier value.
     */
    String otpSent = "";
    boolean isExistingUser;

    // Lower-case hex MD5, the form in which the web service sends the OTP
    public String md5Hex(String text) {
        try {
            // BigInteger with signum 1 reads the 16 bytes as positive. %032x pads to 32 digits, so
            // a digest starting with byte 0x0a keeps its leading 0.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, such as a missing algorithm or encoding, gives "" instead of an
            // exception.
            return "";
        }
    }

    public void sendPhoneDetails(String mobileNumber) {
        // Shown here; this file never hides it again.
        loadingView.setLoading(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate(getString(R.string.clienAccessName), getString(R.string.clienAccessId));
            jsonObject.accumulate("MobileNo", mobileNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The task is kept in registrationTask, so other code can reach the request in flight.
        registrationTask = new MobileRegistrationTask(this, MyUtils.POST, getString(R.string.main_url) + getString(R.string.ws_insert_phone_details));
        registrationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonObject);
    }

    public void handleOtpResponse(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            // On a JSONException nothing below runs: no message, no timer, and otpSent and
            // isExistingUser keep their old values.
            otpSent = jsonObject.optString("Otp");
            isExistingUser = jsonObject.optBoolean("IsExisting");
            messageLayout.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.VISIBLE);
            // Counts down 30000 ms in 1000 ms ticks, about 30 ticks.
            otpTimer.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtity_mob_register);
        errorHandler = this;
        // Mode 0 is MODE_PRIVATE, so only this app reads these preferences.
        prefs = getSharedPreferences(MyUtils.SHARED_PREFERENCES, 0);
        mobileField = (MaterialEditText) findViewById(R.id.et_mob_reg);
        otpField = (MaterialEditText) findViewById(R.id.et_otp);
        nextButton = (ActionProcessButton) findViewById(R.id.btn_next);
        submitButton = (ActionProcessButton) findViewById(R.id.btn_submit);
        otpLayout = (LinearLayout) findViewById(R.id.ll_otp);
        messageLayout = (LinearLayout) findViewById(R.id.ll_message);
        messageView = (TextView) findViewById(R.id.tv_message);
        progressWheel = (ProgressBar) findViewById(R.id.progress_wheel);
        loadingView = (LoadingView) findViewById(R.id.lv_mob_reg);
        // The timer must exist before any reply can reach handleOtpResponse, which starts it.
        otpTimer = new OtpCountDownTimer(this, 30000, 1000);
        nextButton.setOnClickListener(new MobileSubmitListener(this));
        submitButton.setOnClickListener(new OtpVerifyListener(this));
        findViewById(R.id.tv_existing_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MobileRegistrationActivity.this, ExistingUserActivity.class));
            }
        });
        smsReceiver = new OtpSmsReceiver(this);
        // Listens for the SMS_RECEIVED broadcast until onDestroy unregisters it.
        registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }
}
