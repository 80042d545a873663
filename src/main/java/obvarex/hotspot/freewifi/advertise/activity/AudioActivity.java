/*
 * Plays an audio clip in a popup window that can appear over the lock screen. onCreate wakes and
 * unlocks the display, records the screen size, reads the clip address from the intent extra vurl,
 * starts playback and a seek bar that a self-posting Runnable advances every second. A short
 * ResizeAsyncTask then shrinks the window to half the screen height, and the maximize icon toggles
 * between that and full height. onDestroy stops the seek updates, releases the player, and returns
 * the wake lock and keyguard.
 */
package obvarex.hotspot.freewifi.advertise.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.advertise.helper.BundleHelper;
import obvarex.hotspot.freewifi.utils.MyUtils;

public class AudioActivity extends Activity {

	MediaPlayer mediaPlayer;
	private SeekBar seekBar;
	Handler seekHandler = new Handler();
	private BundleHelper bundleHelper;

	Window oWindow;

	private Button closeBtn;

	KeyguardManager.KeyguardLock kgl;
	PowerManager.WakeLock wl;
	ImageView maxImg;

	/**
	 * False while the window is at half height; the first maximize click flips it to true and goes
	 * to full height.
	 */
	boolean isMax = false;

	/**
	 * Screen size in pixels taken in onCreate; ResizeAsyncTask uses it for the starting
	 * half-height window.
	 */
	int Measuredwidth = 0;
	int Measuredheight = 0;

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
		// The keyguard is disabled only when it currently restricts input; onDestroy re-enables it
		// through this same lock object.
		final boolean isKeyguardEnabled = km.inKeyguardRestrictedInputMode();
		kgl = km.newKeyguardLock("TestPopupActivity");
		if (isKeyguardEnabled) {
			kgl.disableKeyguard();
		}
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

		 // A partial wake lock with no timeout keeps the CPU running until onDestroy releases it.
		 wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"TestPopup");
		wl.acquire();

		Point size = new Point();
		WindowManager w = getWindowManager();

		// Display.getSize exists only from HONEYCOMB_MR2; older devices fall back to the
		// deprecated getWidth and getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			w.getDefaultDisplay().getSize(size);
			Measuredwidth = size.x;
			Measuredheight = size.y;
		} else {
			Display d = w.getDefaultDisplay();
			Measuredwidth = d.getWidth();
			Measuredheight = d.getHeight();
		}

		setContentView(R.layout.activity_audio);

		bundleHelper = new BundleHelper(getIntent(),
				"com.cenergee.adv.INTENT");
		String strindex = "";
		strindex = bundleHelper.getCurrentExtras().getString("vurl");

		try {
			// Any failure in this block, such as create returning null for an unplayable address
			// so getDuration throws, finishes the activity instead of crashing it.
			mediaPlayer = MediaPlayer.create(this, Uri.parse(strindex));
			seekBar = (SeekBar) findViewById(R.id.seekBar1);
			// The bar's range is the clip length in milliseconds, so getCurrentPosition maps
			// straight onto its progress.
			seekBar.setMax(mediaPlayer.getDuration());
			mediaPlayer.start();
			seekUpdation();

			ImageView closeImg = (ImageView) findViewById(R.id.closeImg);
			closeImg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mediaPlayer.stop();
					AudioActivity.this.finish();
				}
			});

			maxImg = (ImageView) findViewById(R.id.maxImg);
			maxImg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Point size = new Point();
					WindowManager w1 = getWindowManager();

					// Size is read again on each click, so a rotated screen gets its current
					// dimensions; these locals leave the shared fields untouched.
					int w = 0, h = 0;

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
						w1.getDefaultDisplay().getSize(size);
						w = size.x;
						h = size.y;
					} else {
						Display d = w1.getDefaultDisplay();
						w = d.getWidth();
						h = d.getHeight();
					}

					WindowManager.LayoutParams params = getWindow()
							.getAttributes();

					// On a 1080x1920 screen, leaving full size sets 1080x960, otherwise 1080x1920;
					// both keep the window centered.
					if (isMax) {
						isMax = false;
						maxImg.setImageResource(R.drawable.minimize_img);
						params.height = h / 2;
						params.width = w;
						params.gravity = Gravity.CENTER;

					} else {
						isMax = true;
						maxImg.setImageResource(R.drawable.maximize_img);
						params.height = h;
						params.width = w;
						params.gravity = Gravity.CENTER;
					}
					oWindow.setAttributes(params);
				}
			});

		} catch (Exception e) {

			AudioActivity.this.finish();
		}

		ResizeAsyncTask task = new ResizeAsyncTask();
		task.execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending Runnable first stops seekUpdation from reading a player that is
		// released just below.
		seekHandler.removeCallbacks(run);
		if (mediaPlayer != null)
			mediaPlayer.release();
		// The keyguard is re-enabled only in the branch where the wake lock is still held.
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
		if (mediaPlayer != null) {

			// Playback is stopped here, but the player object is kept until onDestroy releases it.
			mediaPlayer.stop();
		}

	}

	Runnable run = new Runnable() {

		@Override
		public void run() {

			seekUpdation();
		}
	};

	// Updates the seek bar with the playback position every second.
	public void seekUpdation() {

		// Each call reposts run, which calls back here, forming a one-second loop that only
		// removeCallbacks in onDestroy ends.
		seekBar.setProgress(mediaPlayer.getCurrentPosition());

		seekHandler.postDelayed(run, 1000);
	}

	/**
	 * Waits AdvertiseActivity.ThreadTime ms off the main thread, then on the main thread sets full
	 * width and half height from the size taken in onCreate; gravity is left as it was.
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
