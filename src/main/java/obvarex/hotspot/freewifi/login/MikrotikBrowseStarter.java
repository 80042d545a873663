/*
 * Loads the google_url page, tells the listener that browsing has started and sets browseStarted.
 * loginToMikrotik posts it to the WebView's thread after a successful login.
 */
package obvarex.hotspot.freewifi.login;

import obvarex.hotspot.freewifi.R;

class MikrotikBrowseStarter implements Runnable
{
	final MikrotikLogin login;
	MikrotikBrowseStarter(MikrotikLogin refObj)
	{
		super();
		this.login = refObj;
	}

	@Override
	public void run()
	{
		login.webView.loadUrl(login.context.getString(R.string.google_url));
		login.browseListener.browse_start();
		login.browseStarted=true;
	}
}
