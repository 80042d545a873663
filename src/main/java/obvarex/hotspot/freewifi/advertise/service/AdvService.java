/*
 * Background service that runs on each start while WiFi is connected. It works out the access
 * point id, reads the stored ads with status "P", and shows the first due ad for that access point
 * in an activity. scan() fills the ApId field that the loop compares with each ad's Ap_Id, so it
 * must run first. Ads that are shown, or that are due for another access point, get status "Y" so
 * they are not listed again. When no "P" ad is stored, WebServiceAsyncTask fetches ads and
 * replaces the table, and later starts handle them.
 */
package obvarex.hotspot.freewifi.advertise.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;

import obvarex.hotspot.freewifi.advertise.activity.AddPopupActivity;
import obvarex.hotspot.freewifi.advertise.activity.AudioActivity;
import obvarex.hotspot.freewifi.advertise.activity.CouponActivity;
import obvarex.hotspot.freewifi.advertise.activity.VideoActivity;
import obvarex.hotspot.freewifi.advertise.data.advDBAdapter;
import obvarex.hotspot.freewifi.advertise.data.advertisObj;
import obvarex.hotspot.freewifi.advertise.ws.Utils;
import obvarex.hotspot.freewifi.advertise.ws.advSOAP;
import obvarex.hotspot.freewifi.utils.MyUtils;

import obvarex.hotspot.freewifi.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AdvService extends Service {

	/**
	 * Set in onCreate from getBaseContext, and used for system services, resources and the ping
	 * check.
	 */
	private Context context;
	/**
	 * Pattern "dd/MM/yyyy HH:mm", shared by formatting the current time and parsing each ad's
	 * alert time.
	 */
	private SimpleDateFormat formatter;
	private advertisObj advertisobj;
	static String TAG = "com.example.service";
	WifiApManager wifiApManager;
	/**
	 * Starts empty and is kept across starts. scan() overwrites it only when it finds a client
	 * with a hardware address.
	 */
	String ApId = "";
	public static String rslt = "";
	/**
	 * Returns true when any network whose type name is WIFI reports itself connected. Networks of
	 * other types never change the result.
	 */
	public static boolean isWiFiConnected(Context c_pContext) {
		ConnectivityManager t_pObjConnMgr = (ConnectivityManager) c_pContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] t_pObjInfoArr = t_pObjConnMgr.getAllNetworkInfo();
		boolean t_bIsConnected = false;
		for (NetworkInfo t_pObGrinfo : t_pObjInfoArr) {

			if (t_pObGrinfo.getTypeName().equalsIgnoreCase("WIFI")) {

				if (t_pObGrinfo.isConnected()) {

					t_bIsConnected = true;
					System.out.println("WIFI CONNECTION AVAILABLE");

				} else {

					System.out.println("WIFI CONNECTION NOT AVAILABLE");
				}
			}
			if (t_pObGrinfo.getTypeName().equalsIgnoreCase("MOBILE")) {

				if (t_pObGrinfo.isConnected()) {

				}
			}
		}

		return t_bIsConnected;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getBaseContext();
		formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Log.d(TAG, " IN CREATE METHOD............. ");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "AdvService started");
		
		wifiApManager = new WifiApManager(context);
		// Lets this main-thread code make network calls, which ping_check does synchronously
		// inside the loop.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		if (isWiFiConnected(context)) {
			Log.d("Wifi ", " Connected");
			scan();

			advertisobj = new advertisObj();
			final List<advertisObj> list;
			advDBAdapter advDB = new advDBAdapter(getBaseContext());
			list = advDB.getAdvList();
			if (list != null) {

				if (list.isEmpty()) {
					Log.d(TAG, " **** EMPTY LIST ....");
					// The fetch runs in the background and stores its rows after this method has
					// returned. The loop below therefore sees the list that is still empty.
					new WebServiceAsyncTask(this)
							.execute(ApId.toUpperCase());
				}

				Calendar cal = Calendar.getInstance();
				Iterator<advertisObj> itr = list.iterator();
				while (itr.hasNext()) {

					advertisObj advObj = itr.next();
				
					
					try {
						
						// Formatting now and parsing it back drops the seconds, so both times are
						// compared at minute precision. An alert time equal to the current minute
						// counts as due.
						Date date = new Date();
						String d = formatter.format(date);
						date = formatter
								.parse(advObj.getAlterTime());
						Date date2 = formatter.parse(d);
						Time t1 = new Time(date.getTime());
						Time t2 = new Time(date2.getTime());
						System.out.println(" ***** t1 " + t1);
						System.out.println(" ***** t2  " + t2);
						// Only due ads pass. Ads with a later alert time stay "P" and are checked
						// again on the next start.
						if ((t1.before(t2)) || (t1.equals(t2))) {
							MyUtils.l("User Connected", ":"+ApId.toUpperCase());
							MyUtils.l("Wifi From Server Connected", ":"+advObj.getAp_Id());
							if (ApId.toUpperCase().equalsIgnoreCase(
									advObj.getAp_Id())) {
								System.out.println(" AD Type "
										+ advObj.getAttType());
								System.out.println(" ***** OK.... "
										+ advObj.getAdTxtMsg());

								// Type "3" is marked "Y" before anything is shown. A URL
								// containing youtube.com only gets isYoutube "Y" and starts no
								// activity; any other URL opens VideoActivity.
								if (advObj.getAttType().equals("3")) {
									advObj.setStatus("Y");
									advDB.updateEntry(advObj);
									
									int intIndex = advObj.getFileURL()
											.indexOf("youtube.com");
									System.out.println(" ***** intIndex OK.... "
											+ intIndex);
									if (intIndex == -1) {
										advObj.setIsYoutube("N");
										Intent i = new Intent(this,
												VideoActivity.class);
										Bundle mbundle = new Bundle();
										mbundle.putString("isyou",
												advObj.getIsYoutube());
										mbundle.putString("vurl",
												advObj.getFileURL());
										i.putExtra("com.cenergee.adv.INTENT", mbundle);
										i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(i);

									} else
										advObj.setIsYoutube("Y");

								} else if (advObj.getAttType().equalsIgnoreCase(
										"0")
										|| advObj.getAttType()
												.equalsIgnoreCase("1")) {
									// Types "0" and "1" show the text and image URL in
									// AddPopupActivity, but only when ping_check passes. Otherwise
									// the ad stays "P" and is tried again on a later start.
									MyUtils.l("img", advObj.getFileURL());
									boolean ping = ping_check();
									if (ping) {

										advObj.setStatus("Y");
										advDB.updateEntry(advObj);
										System.out
												.println(" *****3333333 OK.... "
														+ advObj.getAdTxtMsg());
										Intent i = new Intent(this,
												AddPopupActivity.class);
										Bundle mbundle = new Bundle();
										mbundle.putString("txtmsg",
												advObj.getAdTxtMsg());
										mbundle.putString("img",
												advObj.getFileURL());
										i.putExtra("com.cenergee.adv.INTENT", mbundle);
										i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(i);
									}

								} else if (advObj.getAttType().equalsIgnoreCase(
										"2")) {

									// Type "2" plays the file URL in AudioActivity under the same
									// ping rule.
									boolean ping = ping_check();
									if (ping) {

										advObj.setStatus("Y");
										advDB.updateEntry(advObj);
										Intent i = new Intent(this,
												AudioActivity.class);
										Bundle mbundle = new Bundle();
										mbundle.putString("vurl",
												advObj.getFileURL());
										i.putExtra("com.cenergee.adv.INTENT", mbundle);
										i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(i);

									}

								} else if (advObj.getAttType().equalsIgnoreCase(
										"5")) {
									// Type "5" passes only the ad text to CouponActivity.
									boolean ping = ping_check();
									if (ping) {

										advObj.setStatus("Y");
										advDB.updateEntry(advObj);
										Intent i = new Intent(this,
												CouponActivity.class);
										Bundle mbundle = new Bundle();
										mbundle.putString("txtmsg",
												advObj.getAdTxtMsg());
										i.putExtra("com.cenergee.adv.INTENT", mbundle);
										i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(i);

									}

								}
								// Only one matching advertisement is handled per start
								break;
								
							} 
							else{
								// An ad that is due for another access point is marked "Y", so it
								// drops out of the list without being shown on this device.
								advObj.setStatus("Y");
								advDB.updateEntry(advObj);
							}
						} 

					} catch (ParseException e) {
						// An alert time that cannot be parsed skips only this ad, and the loop
						// goes on.
						e.printStackTrace();
					}
					
					

				}
			} else {
				MyUtils.l(TAG, "No Adv. in master");
			}

		} else {
			MyUtils.l("Wifi ", "Not Connected");
		}
		// START_STICKY asks the system to restart the service if it is killed.
		return START_STICKY;

	}

	/**
	 * Sets ApId from the connected network's SSID with quotes removed, but only when some hotspot
	 * client has a non-empty hardware address. Otherwise ApId keeps its old value. The same SSID
	 * is read for every such client.
	 */
	private void scan() {
		ArrayList<ClientScanResult> clients = wifiApManager.getClientList(false);
		WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		StringBuilder sb = new StringBuilder();
		Log.d("String", "Builder:");
		for (ClientScanResult clientScanResult : clients) {

			sb.append("####################\n")
			.append("IpAddr: ").append(clientScanResult.getIpAddr()).append("\n")
			.append("Device: ").append(clientScanResult.getDevice()).append("\n")
			.append("HWAddr: ").append(clientScanResult.getHWAddr()).append("\n")
			.append("isReachable: ").append(clientScanResult.isReachable()).append("\n");
			
			if(clientScanResult.getHWAddr()!=null && clientScanResult.getHWAddr().length()>0){
				ApId = wifi.getConnectionInfo().getSSID().toString().trim().replace("\"", "");
			
				// An SSID of six colon-separated parts yields the AP id from its last three parts
				String[] split = ApId.split(":");
				if(split.length == 6)
				{
					// For example, a:b:c:d:e:f gives def.
					ApId = split[3]+split[4]+split[5];
					ApId = ApId.replace(":", "");
					MyUtils.l("ApId",""+"is:"+ApId);
					
				}
				
			}

		}
		MyUtils.l("String", "Builder:"+sb);
		MyUtils.l("AP Id", "is:"+ApId);
	}

	/**
	 * True only when Utils.isOnline passes and a request to the google_url page returns 200 within
	 * 3 s to connect and 4 s to read. Any IOException gives false.
	 */
	public boolean ping_check() {
		boolean success = false;

		if (Utils.isOnline(context)) {
			try {

				URL url = new URL(context.getString(R.string.google_url));
				HttpURLConnection urlc = (HttpURLConnection) url
						.openConnection();
				urlc.setRequestProperty("User-Agent", "Test");
				urlc.setRequestProperty("Connection", "close");
				urlc.setConnectTimeout(3000);
				urlc.setReadTimeout(4000);
				urlc.connect();
				int networkcode2 = urlc.getResponseCode();
				success = (networkcode2 == HttpURLConnection.HTTP_OK);
				urlc.disconnect();

			} catch (IOException e) {
			}
		}
		return success;
	}

	/**
	 * Fetches ads for one access point id from the SOAP service on a background thread. It then
	 * replaces the whole table with them on the main thread.
	 */
	class WebServiceAsyncTask extends AsyncTask<String, Void, Void> {

		advSOAP advPackageSOAP;
		List listObj;
		private AdvService service;

		WebServiceAsyncTask(AdvService service) {
			this.service = service;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... strings) {
			try {
				// The namespace, URL and method name come from string resources. strings[0] is the
				// uppercased ApId passed in by onStartCommand.
				advPackageSOAP = new advSOAP(service.getApplicationContext().getResources().getString(R.string.WSDL_TARGET_NAMESPACE),
						service.getApplicationContext().getResources().getString(R.string.SOAP_URL1),
						service.getApplicationContext().getResources().getString(R.string.METHOD_GET_NOTIFICATION));
				advPackageSOAP.CallPackageSOAP(strings[0]);
				listObj = advPackageSOAP.getListObj();
				MyUtils.l(TAG, " LIST SIZE....  " + listObj.size());

			} catch (Exception e) {
				// Any failure is only logged. If listObj was never assigned, it stays null and
				// onPostExecute leaves the table unchanged.
				MyUtils.l(TAG, "Fetching ads failed: " + e);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			super.onPostExecute(v);
			if (listObj != null) {
				Iterator<advertisObj> itr = listObj.iterator();
				advDBAdapter objentry = new advDBAdapter(service.getBaseContext());
				// All rows are deleted first, so a successful fetch that returns an empty list
				// empties the table.
				objentry.deleteAdv();
				MyUtils.l(TAG, " ### LIST SIZE....  " + listObj.size());

				// DB entry
				while (itr.hasNext()) {

					advDBAdapter objentry1 = new advDBAdapter(
							service.getBaseContext());
					advertisObj err = itr.next();
					MyUtils.l(TAG,"%%% INSERT IT.... " + err.getAddId());
					// Each insert opens and closes its own database connection. An item whose Adid
					// repeats an earlier one is refused by the primary key.
					objentry1.insertEntry(err);
				}
			}

		}
	}



}
