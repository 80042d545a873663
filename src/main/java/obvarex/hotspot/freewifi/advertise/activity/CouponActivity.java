/*
 * Shows a coupon message in a popup window that can appear over the lock screen and lets the user
 * keep it. onCreate wakes and unlocks the display, loads the saved coupon list from internal
 * storage under KEY, works out the next coupon id, and shows the txtmsg extra. Save appends one
 * Coupon built from that message and the current date, then writes the whole list back; the close
 * icon finishes. A short ResizeAsyncTask sets the window to half the screen height, the maximize
 * icon toggles full height, and onDestroy returns the wake lock and keyguard.
 */
package obvarex.hotspot.freewifi.advertise.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.advertise.helper.BundleHelper;
import obvarex.hotspot.freewifi.advertise.helper.Coupon;
import obvarex.hotspot.freewifi.advertise.helper.InternalStorage;
import obvarex.hotspot.freewifi.utils.MyUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CouponActivity extends Activity {

	private BundleHelper bundleHelper;
	private TextView txtView;
	Window oWindow;
	boolean isMax = false;
	int Measuredwidth = 0;
	int Measuredheight = 0;
	KeyguardManager.KeyguardLock kgl;
	PowerManager.WakeLock wl;
	private ImageView imgView;
	ImageView maxImg;
	/**
	 * Raw list of saved coupons; replaced by whatever storage returns and written back whole on
	 * each save.
	 */
	ArrayList alCoupon = new ArrayList();
	Button bntSave;

	/**
	 * Id given to the coupon saved from this screen, fixed once in onCreate.
	 */
	int id;
	String msg = "";
	
	public static String KEY = "Coupons";
	
	/**
	 * True when an active network exists and is connected or connecting; false when there is none.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		oWindow = this.getWindow();

		oWindow.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		
		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		final boolean isKeyguardEnabled = km.inKeyguardRestrictedInputMode();
		kgl = km.newKeyguardLock("TestPopupActivity");
		if (isKeyguardEnabled) {
			kgl.disableKeyguard();
		}
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

		 wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"TestPopup");
		wl.acquire();

		Point size = new Point();
		WindowManager w = getWindowManager();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			w.getDefaultDisplay().getSize(size);
			Measuredwidth = size.x;
			Measuredheight = size.y;
		} else {
			Display d = w.getDefaultDisplay();
			Measuredwidth = d.getWidth();
			Measuredheight = d.getHeight();
		}

		setContentView(R.layout.activity_coupon);
		
		// If reading fails the exception is only printed and alCoupon stays the empty list it
		// started as, so id becomes 1.
		try {
			alCoupon = (ArrayList) InternalStorage.readObject(this,
					KEY);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		
		// Next id is list size plus one, so with three saved coupons it is 4; a null or empty
		// result gives a fresh list and id 1.
		if (alCoupon != null) {
			if (alCoupon.size() > 0) {
				id = alCoupon.size() + 1;
			} else {
				alCoupon = new ArrayList();
				id = 1;
			}
		} else {
			alCoupon = new ArrayList();
			id = 1;
		}
				
		bundleHelper = new BundleHelper(getIntent(),
				"com.cenergee.adv.INTENT");
		
		txtView = (TextView) findViewById(R.id.textMsg);
		bntSave = (Button) findViewById(R.id.btnSave);

		// The same message is shown here and stored as the coupon code on save.
		msg = bundleHelper.getCurrentExtras().getString("txtmsg");
		txtView.setText(msg);

		ImageView closeImg = (ImageView) findViewById(R.id.closeImg);
		closeImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CouponActivity.this.finish();
			}
		});
		
		bntSave.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
		
					// id is set once at load; a successful save disables Save, so one coupon is
					// stored per screen.
					Coupon coupon=new Coupon();
					
					coupon.set_id(id);
					coupon.setOfferText("");
					coupon.setCoupon_code(msg);

					// Formatted with the device's default locale and time zone as weekday, day,
					// month name, year and 24-hour time.
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"EEE, d MMM yyyy, HH:mm");
					Calendar cal = Calendar.getInstance();
					coupon.setDate(dateFormat.format(cal.getTime()));

					coupon.setTime("");
				
					
					alCoupon.add(coupon);

					try {
						// The whole list, old entries plus the new one, is rewritten; Save is
						// disabled only after a successful write, so a failed write leaves the
						// button enabled while the coupon stays in alCoupon.
						InternalStorage.writeObject(CouponActivity.this, KEY, alCoupon);
						bntSave.setEnabled(false);
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		});

		maxImg = (ImageView) findViewById(R.id.maxImg);
		maxImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Point size = new Point();
				WindowManager w1 = getWindowManager();

				// This writes the fresh size into the shared fields, which ResizeAsyncTask also
				// reads.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
					w1.getDefaultDisplay().getSize(size);
					Measuredwidth = size.x;
					Measuredheight = size.y;
				} else {
					Display d = w1.getDefaultDisplay();
					Measuredwidth = d.getWidth();
					Measuredheight = d.getHeight();
				}

				WindowManager.LayoutParams params = getWindow()
						.getAttributes();

				// On a 1080x1920 screen, leaving full size gives 1080x960 centered; otherwise
				// 1080x1920 centered.
				if (isMax) {
					isMax = false;
					maxImg.setImageResource(R.drawable.minimize_img);
					params.height = Measuredheight / 2;
					params.width = Measuredwidth;
					params.gravity = Gravity.CENTER;

				} else {
					isMax = true;
					maxImg.setImageResource(R.drawable.maximize_img);
					params.height = Measuredheight;
					params.width = Measuredwidth;
					params.gravity = Gravity.CENTER;
				}
				oWindow.setAttributes(params);
			}
		});

		

		ResizeAsyncTask task = new ResizeAsyncTask();
		task.execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The keyguard is re-enabled only when the wake lock is still held, pairing with the
		// acquire in onCreate.
		if (wl.isHeld()) {
			MyUtils.l(this.getClass().getSimpleName() + ":", "lock Held");
			wl.release();
			kgl.reenableKeyguard();
		} else {
			MyUtils.l(this.getClass().getSimpleName() + ":", "lock not Held");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Sleeps AdvertiseActivity.ThreadTime ms, then sets full width and half height from the size
	 * last stored by onCreate or a maximize click.
	 */
	public class ResizeAsyncTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {

			try {
				Thread.sleep(AdvertiseActivity.ThreadTime);
			} catch (InterruptedException e) {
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
			WindowManager.LayoutParams params = oWindow.getAttributes();
			params.height = Measuredheight / 2;
			params.width = Measuredwidth;
			oWindow.setAttributes(params);
		}
	}

}
