/*
 * Sets up a title-less window that turns the screen on, keeps it on and dismisses the keyguard,
 * then starts the video at once. The close image stops playback before finishing the activity.
 */
package obvarex.hotspot.freewifi.advertise.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.advertise.helper.BundleHelper;

/**
 * Plays the video at the "vurl" extra in a pop-up window shown over the lock screen.
 */
public class VideoActivity extends Activity {

	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window oWindow = getWindow();
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.activity_video);

		// The BundleHelper is built from this activity's intent and the action string, and
		// supplies the extras that hold vurl.
		BundleHelper bundleHelper = new BundleHelper(getIntent(), "com.cenergee.adv.INTENT");
		videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setVideoURI(Uri.parse(bundleHelper.getCurrentExtras().getString("vurl")));
		videoView.start();

		findViewById(R.id.closeImg).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops playback before finish, so no player keeps running after the window
				// closes.
				videoView.stopPlayback();
				VideoActivity.this.finish();
			}
		});
	}
}
