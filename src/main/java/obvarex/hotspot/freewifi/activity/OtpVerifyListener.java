/*
 * Verifies the entered OTP by comparing activity.md5Hex of the typed code with otpSent, ignoring
 * case. On a match it marks the app registered in shared preferences and saves a new User built
 * from the mobile number and entered code to internal storage. It then closes registration and
 * opens the home screen. Otherwise it shows an incorrect-OTP dialog and keeps the screen open.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import obvarex.hotspot.freewifi.advertise.helper.InternalStorage;
import obvarex.hotspot.freewifi.obj.User;
import obvarex.hotspot.freewifi.utils.MyUtils;

import java.io.IOException;

class OtpVerifyListener implements View.OnClickListener {
    final MobileRegistrationActivity activity;

    OtpVerifyListener(MobileRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.otpSent.equalsIgnoreCase(activity.md5Hex(activity.otpField.getText().toString()))) {
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean(MyUtils.APP_REG, true);
            // commit writes the flag synchronously, so SplashActivity reads APP_REG as true on the
            // next launch and goes straight to the home screen.
            editor.commit();
            activity.finish();
            User user = new User(activity.mobileField.getText().toString(), activity.otpField.getText().toString(), "", "", activity.isExistingUser);
            // Name and email start empty. The profile screen fills them later and saves the user
            // again.
            user.setName("");
            user.setEmailid("");
            try {
                InternalStorage.writeObject(activity, MyUtils.USER_DETAILS, user);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent i = new Intent(activity, HomeActivity.class);
            activity.startActivity(i);
        } else {
            MyUtils.show_dialog(activity, "", "INCORRECT OTP \n TRY AGAIN!", false);
        }

    }
}
