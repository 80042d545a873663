/*
 * Gets the device onto an open Wi-Fi network whose SSID is a key of the given map. If the current
 * network is already one of them, it asks the listener for the package list and returns that SSID;
 * otherwise it walks the latest scan results and joins the first match. enableWifiIfNeeded turns
 * Wi-Fi on, and getScanResultSsids supplies the quote-free SSID list that the matching uses.
 */
package obvarex.hotspot.freewifi.login;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import obvarex.hotspot.freewifi.impl.IBrowseStart;
import obvarex.hotspot.freewifi.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Connect to the known network for future login
 */

public class WifiConnector {

	IBrowseStart browseListener;




	public String connectToKnownNetwork(Context context,HashMap hashmap,WifiManager wifi)
	{
		// The Context must implement IBrowseStart, or this cast throws ClassCastException.
		browseListener=(IBrowseStart)context;

		// Scan results are read up front, but they are used only when the current network is not
		// in the map.
		ArrayList<String> ssids=getScanResultSsids(wifi);


		if(wifi.getConnectionInfo().getSSID()!=null)
		{
			// The platform reports SSIDs in double quotes, so keys are compared without them: a
			// quoted Cafe becomes Cafe.
			if( hashmap.containsKey(wifi.getConnectionInfo().getSSID().toString().trim().replace("\"","")))
			{
				String ssid=wifi.getConnectionInfo().getSSID().toString().trim().replace("\"","");

				browseListener.get_pacakge_list();
				return ssid;
			}
			else
			{

				for(int i=0;i<ssids.size();i++)
				{
					if(hashmap.containsKey(ssids.get(i)))
					{
						WifiConfiguration wifiConfig = new WifiConfiguration();
						// WifiConfiguration needs the SSID in quotes, and KeyMgmt.NONE makes this
						// an open network with no password.
						wifiConfig.SSID = "\"" + ssids.get(i) + "\"";
						wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
						wifiConfig.status=WifiConfiguration.Status.ENABLED;
						int res = wifi.addNetwork(wifiConfig);
						wifi.saveConfiguration();
						// Passing true disables the other configured networks so the device moves
						// to this one. The first match in scan order wins and returns at once.
						wifi.enableNetwork(res, true);
						wifi.reconnect();
						String ssid=ssids.get(i);
						MyUtils.logTruncated("Connect","to: "+ssids.get(i));
						return ssid;
					}
				}
			}
		}
		else
		{
			// These are the same join steps as above, used when no current SSID is reported.
			for(int i=0;i<ssids.size();i++)
			{
				if(hashmap.containsKey(ssids.get(i)))
				{
					WifiConfiguration wifiConfig = new WifiConfiguration();
					wifiConfig.SSID = "\"" + ssids.get(i) + "\"";
					wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
					wifiConfig.status=WifiConfiguration.Status.ENABLED;
					int res = wifi.addNetwork(wifiConfig);
					wifi.saveConfiguration();
					wifi.enableNetwork(res, true);
					wifi.reconnect();
					String ssid=ssids.get(i);
					MyUtils.logTruncated("Connect","to: "+ssids.get(i));
					return ssid;
				}
			}
		}





		// null means no map key was either current or in the scan results.
		return null;
	}



	public void enableWifiIfNeeded(WifiManager wifi)
	{
		// Skipping the ENABLING state avoids asking again while Wi-Fi is already turning on.
		if (!wifi.isWifiEnabled() && wifi.getWifiState() != WifiManager.WIFI_STATE_ENABLING)
		{
			wifi.setWifiEnabled(true);
		}
	}



	public ArrayList getScanResultSsids(WifiManager wifi)
	{

		ArrayList<String> ssids = new ArrayList<String>();
		ArrayList<ScanResult> scanResults =new ArrayList<ScanResult>();

		scanResults=(ArrayList<ScanResult>)wifi.getScanResults();

		for(ScanResult scanResult : scanResults)
		{
			// Quotes are stripped so these match the map keys the same way the current SSID does.
			// An SSID seen from several access points appears several times, but the caller stops
			// at the first match.
			String ssid=scanResult.SSID.toString().trim().replace("\"","");

			ssids.add(ssid);
			MyUtils.logTruncated("Availble Wifi", ":"+ssid);
		}

		return ssids;
	}
}
