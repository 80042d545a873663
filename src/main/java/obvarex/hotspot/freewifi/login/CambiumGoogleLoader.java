/*
 * Loads the page named by the google_url resource into the login's WebView; the URL checker posts
 * it to the WebView's thread.
 */
package obvarex.hotspot.freewifi.login;

import obvarex.hotspot.freewifi.R;

class CambiumGoogleLoader implements Runnable
{
	final CambiumUrlChecker checker;
	CambiumGoogleLoader(CambiumUrlChecker refObj)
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
