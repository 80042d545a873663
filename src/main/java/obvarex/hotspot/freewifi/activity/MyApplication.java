package obvarex.hotspot.freewifi.activity;

import android.app.Application;
import android.content.Context;

import obvarex.hotspot.freewifi.advertise.helper.InternalStorage;
import obvarex.hotspot.freewifi.obj.User;
import obvarex.hotspot.freewifi.utils.MyUtils;

public class MyApplication extends Application {
    public static User user;

    // Reads the user the app stored; with none stored the user stays as it is
    public static void loadUserDetails(Context context) {
        try {
            user = (User) InternalStorage.readObject(context, MyUtils.USER_DETAILS);
        } catch (Exception e) {
            MyUtils.l("User", "none stored: " + e);
        }
    }
}
