/*
 * Keeps every navigation inside the WebView and re-times the URL check on each one, so
 * MikrotikUrlChecker runs 2000 ms after the latest navigation request. SSL errors get the default
 * WebViewClient handling, which cancels the load.
 */
package obvarex.hotspot.freewifi.login;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import obvarex.hotspot.freewifi.utils.MyUtils;

class MikrotikWebClient extends WebViewClient
{
	final MikrotikLogin login;
	MikrotikWebClient(MikrotikLogin refObj)
	{
		super();
		this.login = refObj;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);

	}

	@Override
	public void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {

		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);

		MyUtils.logTruncated("Method Loaded Url",":"+url); 

		// Removing before posting keeps at most one check pending. Navigations at 0 and 1500 ms
		// give a single check at 3500 ms.
		login.handler.removeCallbacks(login.checkRunnable);
		login.handler.postDelayed(login.checkRunnable,2000);

		return true;
	}
}
