/*
 * Launch screen that reads the APP_REG flag once in onCreate. A delay thread started on every
 * resume then leads to the home screen if the app is registered, or to mobile registration
 * otherwise. Pausing interrupts that thread and removes every callback and message queued on
 * handler.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.utils.MyUtils;

public class SplashActivity extends BaseActivity {
    Thread splashThread;
    SharedPreferences prefs;
    Handler handler;
    boolean isRegistered;

    public void navigateNext() {

        // Both branches finish the splash before starting the next screen, so back never returns
        // to it.
        if (isRegistered) {
            SplashActivity.this.finish();
            Intent i = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(i);

        } else {
            finish();
            Intent i = new Intent(SplashActivity.this, MobileRegistrationActivity.class);
            startActivity(i);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = getSharedPreferences(MyUtils.SHARED_PREFERENCES, 0);
        // The flag is read only at creation. OtpVerifyListener sets it after a successful OTP
        // check.
        isRegistered = prefs.getBoolean(MyUtils.APP_REG, false);
        handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh thread is made on each resume because a Java Thread that has been started cannot
        // be started again.
        splashThread = new SplashDelayThread(this);
        splashThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        splashThread.interrupt();
        // A null token removes all pending callbacks and messages on this handler, whoever posted
        // them.
        handler.removeCallbacksAndMessages(null);
    }
}
