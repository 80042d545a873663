/*
 * Receives page HTML from the script that MikrotikUrlChecker injects and cuts out the text between
 * two copies of a fixed delimiter. It passes that JSON to loginToMikrotik, or posts a
 * MikrotikRetryRunnable when the split does not give exactly three pieces.
 */
package obvarex.hotspot.freewifi.login;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import obvarex.hotspot.freewifi.utils.MyUtils;

class MikrotikJsBridge
{
	final MikrotikLogin login;
	MikrotikJsBridge(MikrotikLogin refObj)
	{
		super();
		this.login = refObj;
	}

	@JavascriptInterface
	public void processHTML(String html)
	{
		MyUtils.logTruncated("HTML","is"+html);

		if(html!=null && html.length()>0)
		{
			MyUtils.logTruncated("Before","Split"+html);

			// TextUtils.split treats the delimiter as a regular expression and keeps empty pieces,
			// so two delimiters always give three pieces.
			String split[]=TextUtils.split(html, "J\\@mes123\\$");

			MyUtils.logTruncated("Length","is:"+split.length);

			if(split.length==3)
			{
				// This call still runs on the bridge's background thread, which is where
				// loginToMikrotik makes its blocking HTTP request.
				login.loginToMikrotik(split[1]);
			}
			else{
				login.webView.post(new MikrotikRetryRunnable(this));
			}



		}
	}
}
