/*
 * Schedules repeating background work and exits without staying on screen. onCreate opens the
 * advertising database through its helper, registers an inexact wake-up alarm that starts the
 * advertising service about every 40 seconds, and then finishes. The nested CallWeb task makes one
 * SOAP notification request off the main thread and discards the outcome. setDefaultValue seeds
 * the ads table with a single sample record for manual testing. ThreadTime is read by the popup
 * activities as their delay before resizing.
 */
package obvarex.hotspot.freewifi.advertise.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.advertise.data.advDBAdapter;
import obvarex.hotspot.freewifi.advertise.data.advDBHelper;
import obvarex.hotspot.freewifi.advertise.data.advertisObj;
import obvarex.hotspot.freewifi.advertise.service.AdvService;
import obvarex.hotspot.freewifi.advertise.ws.AuthObj;
import obvarex.hotspot.freewifi.advertise.ws.WebSoap;
import obvarex.hotspot.freewifi.utils.MyUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Calendar;

public class AdvertiseActivity extends Activity {
	
	private AlarmManager alarmMgr;
	/**
	 * Milliseconds each popup's ResizeAsyncTask sleeps before shrinking its window; as a mutable
	 * static, a change here affects every popup started afterwards.
	 */
	public static int ThreadTime = 100;
	/**
	 * Holds the same string as CouponActivity.KEY, so both name the same storage key.
	 */
	public static String KEY = "Coupons";

	// Call this method to set pre defined values to test the app is working or not
	private void setDefaultValue() {
		advDBAdapter ad = new advDBAdapter(getBaseContext());
		ad.deleteAdv();
		advertisObj obj = new advertisObj();
		obj.setAlterTime("05/08/2014 14:16");
		obj.setAddId("1");
		obj.setAdTxtMsg("A TestSuite is a Composite of Tests.  TestSuiteBuilder.FailedToCreateTests A special TestCase used to indicate a failure during the build() step. ");
		obj.setFileURL("");
		obj.setAttType("0");
		obj.setStatus("P");
		ad.insertEntry(obj);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MyUtils.l("MainActivity", "Called");

		Intent downloader = new Intent(this, AdvService.class);
		// With request code 0 and no flags, a later launch gets back a matching PendingIntent, so
		// scheduling again below replaces the earlier alarm instead of adding a second one.
		PendingIntent recurringDownload = PendingIntent.getService(this, 0,downloader, 0);

		// Open the database.

		advDBHelper helper = new advDBHelper(getApplicationContext());

		SQLiteDatabase oDB;
		// getWritableDatabase opens or creates the database, then onCreate is run on it directly
		// each time this activity starts, not only when the database is new; the helper is closed
		// right after.
		oDB = helper.getWritableDatabase();
		helper.onCreate(oDB);
		helper.close();

		Calendar updateTime = Calendar.getInstance();
		alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// The first trigger is now and 40000 ms gives a 40-second period; RTC_WAKEUP wakes the
		// device, and because the alarm is inexact the system may shift or batch deliveries.
		alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				updateTime.getTimeInMillis(), 40000, recurringDownload);
		
		// Finishing here means the activity only schedules work and never leaves a screen up.
		this.finish();
	}

	/**
	 * Runs one SOAP notification call on a background thread; every exception is only printed and
	 * nothing is returned, so no caller learns whether it worked.
	 */
	public class CallWeb extends AsyncTask<String, Void, Void> {

		WebSoap soap;

		@Override
		protected Void doInBackground(String... params) {
			 soap = new WebSoap("http://tempuri.org/", "http://ivrservice.example:8008/CRMIVRIntegration.asmx?wsdl", "CalltoCCStart");
			 AuthObj authObj = new AuthObj();
			 authObj.setVendorCode("YOUR_VENDOR_CODE");
			 authObj.setUserName("YOUR_USER_NAME");
			 authObj.setPassword("YOUR_PASSWORD");
			 try {
				soap.getNotification("5550100001", "9999", "5550100002", "11082014124503", authObj);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (SocketException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}
	}

}
