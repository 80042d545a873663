/*
 * Advertisement popup that shows over the lock screen, turns the screen on and holds a partial
 * wake lock while alive. On creation it reads a text message and an image URL from the intent
 * extras and sizes the image view from the display. It loads the image with Picasso when the URL
 * is non-empty and the device is online. After a delay on a background thread, the window shrinks
 * to half height; the maximize button toggles between half and full height. onDestroy releases the
 * wake lock and re-enables the keyguard.
 */
package obvarex.hotspot.freewifi.advertise.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.advertise.bouncingview.LoadingView;
import obvarex.hotspot.freewifi.advertise.helper.BundleHelper;
import obvarex.hotspot.freewifi.utils.MyUtils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class AddPopupActivity extends Activity
{
	private TextView			txtView;
	LoadingView					loadingView;
	private BundleHelper 	bundleHelper;




	PowerManager.WakeLock wl;
	KeyguardManager.KeyguardLock kgl;
	ImageView imgView, maxImg;
	boolean isMax = false;
	Window oWindow;
	/**
	 * Display size in pixels, refreshed in onCreate and on each maximize click. Used for the half-
	 * and full-height window sizes.
	 */
	int Measuredwidth = 0;
	int Measuredheight = 0;
	
	
	
	
	


	/**
	 * A network that is still connecting counts as online. No active network gives false.
	 */
	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting())
		{
			return true;
		}
		return false;
	}

	
	

	
	
	
	
	
	
	

	/**
	 * Sleeps AdvertiseActivity.ThreadTime milliseconds off the main thread, then on the main
	 * thread sets the window to full width and half height. For example, a 1080 by 1920 display
	 * gives a 1080 by 960 window.
	 */
	public class ResizeAsyncTask extends AsyncTask<String, String, Void>
	{
		@Override
		protected Void doInBackground(String... args)
		{
			try
			{
				Thread.sleep(AdvertiseActivity.ThreadTime);
			}
			catch (InterruptedException e)
			{
				// An interrupted sleep is only printed, and the resize still happens, just
				// earlier.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void unused)
		{
			super.onPostExecute(unused);
			
			android.view.WindowManager.LayoutParams newParam =  oWindow.getAttributes();
			newParam.height = Measuredheight/2;
			newParam.width = Measuredwidth;
			oWindow.setAttributes(newParam);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, which is called later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		oWindow = this.getWindow();

		// show the popup over the lock screen and wake the device
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		oWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// The keyguard is disabled only if it was active at launch. It is re-enabled in onDestroy
		// only while the wake lock is still held.
		boolean enabled = km.inKeyguardRestrictedInputMode();
		kgl = km.newKeyguardLock("TestPopupActivity");
		if (enabled)
		{
			kgl.disableKeyguard();
		}

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Acquired without a timeout, so the CPU stays on until onDestroy releases the lock.
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TestPopup");
		wl.acquire();

		Point size = new Point();
		WindowManager w = getWindowManager();

		// Display.getSize exists from API 13; older releases fall back to getWidth and getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			w.getDefaultDisplay().getSize(size);
			Measuredwidth=size.x;
			Measuredheight=size.y;
		}
		else
		{
			Display d = w.getDefaultDisplay();
			Measuredwidth=d.getWidth();
			Measuredheight=d.getHeight();
		}

		setContentView(R.layout.activity_add_popup);
		bundleHelper = new BundleHelper(this.getIntent(),"com.cenergee.adv.INTENT");

		txtView = (TextView) findViewById(R.id.textMsg);
		loadingView = (LoadingView) findViewById(R.id.loadView);
		
		String txtMsg=bundleHelper.getCurrentExtras().getString("txtmsg");
		String imageUrl = bundleHelper.getCurrentExtras().getString("img");
		// equals is called on imageUrl, so the img extra must be present. When offline, no image
		// is requested.
		if(!imageUrl.equals("") && isOnline())
		{
			new ImageAsyncTask().execute(imageUrl);
		}
		
		txtView.setText(txtMsg);
		
		final ImageView finishImg=(ImageView)findViewById(R.id.closeImg);
		
		finishImg.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		maxImg = (ImageView)findViewById(R.id.maxImg);
		maxImg.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Point size = new Point();
				WindowManager w = getWindowManager();

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
				{
					w.getDefaultDisplay().getSize(size);
					Measuredwidth=size.x;
					Measuredheight=size.y;
				}
				else
				{
					Display d = w.getDefaultDisplay();
					Measuredwidth=d.getWidth();
					Measuredheight=d.getHeight();
				}
				android.view.WindowManager.LayoutParams newParam =  getWindow().getAttributes();
				
				
				
				// isMax true means full height. A click returns to the half height set by the
				// resize task, and the next click goes back to full.
				if(isMax)
				{
					isMax=false;
					maxImg.setImageResource(R.drawable.minimize_img);
					
					newParam.height = Measuredheight/2;
					newParam.width = Measuredwidth;
					newParam.gravity = Gravity.CENTER;
				}
				else
				{
					isMax=true;
					maxImg.setImageResource(R.drawable.maximize_img);
					
					newParam.height = Measuredheight;
					newParam.width = Measuredwidth;
					newParam.gravity = Gravity.CENTER;
				}
				oWindow.setAttributes(newParam);
			}
		});
		// Set image size as per window size
		Display display = getWindowManager().getDefaultDisplay();
		ImageView ivShow = (ImageView)findViewById(R.id.ivShow);
	
		// For a 1080 by 1920 display, the image area is 1080 - 54 = 1026 wide and 1920 - 384 =
		// 1536 high, each product truncated to int.
		int width = display.getWidth();
		int height = display.getHeight();
	
		// leave 5% of the width and 20% of the height free
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width - (int)(width * 0.05), height - (int)(height * 0.2));
	
		ivShow.setLayoutParams(parms);
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			   public void run() 
			   {        	   
			   }
			}, 60*1000L);	

		ResizeAsyncTask task = new ResizeAsyncTask();
		task.execute();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Wake-lock release and keyguard re-enable are paired, so neither happens if the lock is
		// no longer held.
		if(wl.isHeld()){
			MyUtils.l(getClass().getSimpleName()+":", "lock Held");
		wl.release();
		kgl.reenableKeyguard();
		}else{
			MyUtils.l(getClass().getSimpleName()+":", "lock not Held");
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

	}

	
	
	
	class ImageAsyncTask extends AsyncTask<String, String, Void>
	{
		Bitmap image;
		String url;
		@Override
		protected Void doInBackground(String... params)
		{
			// Only stores the URL; Picasso performs the download asynchronously in onPostExecute.
			url = params[0];
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{

			// image is not assigned anywhere in this class, so this branch runs. It also binds
			// imgView, which the else branch relies on.
			if(image == null)
			{
				imgView = (ImageView)findViewById(R.id.ivShow);
				MyUtils.l("Show", "ad:" + url);
				Picasso.with(AddPopupActivity.this).load(url).into(imgView, new Callback() {
					@Override
					public void onSuccess() {
						imgView.setVisibility(View.VISIBLE);
						loadingView.setVisibility(View.GONE);
						MyUtils.l("Image Loaded","success");
					}
					@Override
					public void onError() {
						imgView.setVisibility(View.VISIBLE);
						loadingView.setVisibility(View.GONE);
						MyUtils.l("Image Loaded","Failure");
					}
				});
			}
			else
			{
				Picasso.with(AddPopupActivity.this).load(url).into(imgView, new Callback() {
					@Override
					public void onSuccess() {
						imgView.setVisibility(View.VISIBLE);
						loadingView.setVisibility(View.GONE);
						MyUtils.l("Image Loaded","success");
					}
					@Override
					public void onError() {
						imgView.setVisibility(View.VISIBLE);
						loadingView.setVisibility(View.GONE);
						MyUtils.l("Image Loaded","Failure");
					}
				});
			}
		}
		
	}
}
