package obvarex.hotspot.freewifi.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import obvarex.hotspot.freewifi.activity.BaseActivity;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

public class MyUtils {
    public static final int POST = 1;
    public static final String SHARED_PREFERENCES = "freewifi_prefs";
    public static final String APP_REG = "app_registered";
    public static final String USER_DETAILS = "user_details";
    public static final String WIFI_PACKAGE = "wifi_package";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String TRANSACTION_ID = "transaction_id";
    // Android's log cuts a line at about 4000 characters
    static final int LOG_CHUNK = 4000;

    public static void l(String tag, String msg) {
        Log.d(tag, msg);
    }

    // Long texts, such as whole HTML pages, go to the log in pieces so nothing is cut off
    public static void logTruncated(String tag, String msg) {
        for (int i = 0; i < msg.length(); i += LOG_CHUNK) {
            Log.d(tag, msg.substring(i, Math.min(msg.length(), i + LOG_CHUNK)));
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    // Shows the message with an OK button that dismisses it, and finishes the activity when asked
    public static void show_dialog(final Context context, String title, String message, final boolean finish) {
        BaseActivity.dialogBuilder = NiftyDialogBuilder.getInstance(context);
        BaseActivity.dialogBuilder.withTitle(title).withMessage(message).withButton1Text("OK")
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.dialogBuilder.dismiss();
                        if (finish)
                            ((Activity) context).finish();
                    }
                }).show();
    }
}
