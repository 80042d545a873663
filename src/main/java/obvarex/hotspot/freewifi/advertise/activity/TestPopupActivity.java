/*
 * Shows a fixed test layout in a popup that can appear over the lock screen. onCreate wakes the
 * screen, disables the keyguard if it is active, takes a partial wake lock and starts
 * ResizeAsyncTask, which after a short delay gives the window a fixed size and position; onDestroy
 * releases the lock and re-enables the keyguard.
 */
package obvarex.hotspot.freewifi.advertise.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.utils.MyUtils;

public class TestPopupActivity extends Activity {

	Window oWindow;
	KeyguardManager.KeyguardLock kgl;
	PowerManager.WakeLock wl;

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
		// The keyguard is disabled only when it currently restricts input; the same lock object
		// re-enables it in onDestroy.
		if (isKeyguardEnabled) {
			kgl.disableKeyguard();
		}
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

		 // No timeout is given, so the CPU stays awake until onDestroy releases the lock.
		 wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"TestPopup");
		wl.acquire();

		setContentView(R.layout.test_layout);

		ResizeAsyncTask task = new ResizeAsyncTask();
		task.execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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

	public class ResizeAsyncTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {

			try {
				// The AdvertiseActivity.ThreadTime delay runs off the main thread; the resize then
				// happens on the main thread in onPostExecute.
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
			// Values are raw pixels: 350 wide by 650 tall, offset 65 pixels down, whereas the
			// other popups scale to the screen size.
			params.x = 0;

			params.height = 650;
			params.width = 350;
			params.y = 65;
			oWindow.setAttributes(params);
			
		}
	}

}
