/*
 * Holds public string fields for login and device details, none of which this class reads, and
 * offers a static check for whether a Wi-Fi or mobile network is connected.
 */
package obvarex.hotspot.freewifi.advertise.ws;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

	public String app_username;
	/** AUTHORIZATION OBJECT ATTRIBUTES **/
	public String app_user_id;

	public String app_password;

	public String IMEINo;

	public String MobileNumber;

	public String CliectAccessId;

	public String MobLoginId;

	public String MobUserPass;

	public String language;

	/**
	 * check for the network availability
	 * 
	 * @param context
	 * @return true, if network is available
	 */
	public static boolean isOnline(Context context) {
		// Returns true if any network with the type name WIFI or MOBILE, matched without regard to
		// case, reports connected. For example, Wi-Fi disconnected and mobile connected gives
		// true, and both disconnected gives false; other type names never count.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean wifi_connect = false;
		boolean mobile_connect = false;
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected()) {
					wifi_connect = true;
					// The Wi-Fi state is printed to standard output for each WIFI entry, whether
					// connected or not.
					System.out.println("WIFI CONNECTION AVAILABLE");
				} else
					System.out.println("WIFI CONNECTION NOT AVAILABLE");

			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					mobile_connect = true;
		}
		if (!wifi_connect && !mobile_connect) {
			return false;
		} else {
			return true;
		}
	}
}
