/*
 * Loads the page named by the google_url resource into the login's WebView; MikrotikUrlChecker
 * posts it to the WebView's thread.
 */
package obvarex.hotspot.freewifi.login;

import obvarex.hotspot.freewifi.R;

class MikrotikGoogleLoader implements Runnable
{
	final MikrotikUrlChecker checker;
	MikrotikGoogleLoader(MikrotikUrlChecker refObj)
	{
		super();
		this.checker = refObj;
	}

	@Override
	public void run()
	{
		checker.login.webView.loadUrl(checker.login.context.getString(R.string.google_url));
	}
}
