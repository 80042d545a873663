/*
 * Checks the WebView's current URL whenever the login flow schedules it. On a known portal page it
 * runs JavaScript that sends the page HTML to the HTMLOUT bridge. On a URL with the success
 * markers and no error it starts browsing once, and a null URL restarts the flow. Any other URL is
 * only logged.
 */
package obvarex.hotspot.freewifi.login;

import obvarex.hotspot.freewifi.utils.MyUtils;

class MikrotikUrlChecker implements Runnable
{
	final MikrotikLogin login;
	MikrotikUrlChecker(MikrotikLogin refObj)
	{
		super();
		this.login = refObj;
	}

	@Override
	public void run()
	{
		MyUtils.logTruncated("NOW",":Web "+login.webView.getUrl());

		if(login.webView.getUrl()!=null)
		{

			// Only the LandingPage test ignores case; the other three path markers must match case
			// exactly.
			if( login.webView.getUrl().indexOf("/login?dst")!=-1 ||
					login.webView.getUrl().indexOf("/LoginPage.aspx")!=-1 || 
					login.webView.getUrl().indexOf("/FreeWIFI.aspx")!=-1 ||
					login.webView.getUrl().toLowerCase().indexOf("/LandingPage.aspx".toLowerCase())!=-1
					)
			{

				MyUtils.logTruncated("Post Again", "Data Using Javascript");

				// The page HTML is wrapped in html tags and passed to
				// MikrotikJsBridge.processHTML, which goes on to loginToMikrotik.
				login.webView.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
			}

			else
			{
				MyUtils.logTruncated("Opening","browser:"+login.webView.getUrl());

			// By operator precedence this reads (neither marker present) || URL contains "error".
			// Such URLs are only logged; a URL with a marker and no error goes to the browse
			// branch.
			if(login.webView.getUrl().indexOf("rediff")==-1 && login.webView.getUrl().indexOf("Rediff")==-1  || login.webView.getUrl().contains("error") )
			{

				MyUtils.logTruncated("Not Google","Else:"+login.webView.getUrl());




			}


			else 
			{


				if(!login.webView.getUrl().contains("error"))
				{

					// browseStarted keeps browse_start and the page load from running again on
					// later checks.
					if(!login.browseStarted)
					{
						login.browseListener.browse_start();

						login.webView.post(new MikrotikGoogleLoader(this));

						login.browseStarted=true;
					}
					else
					{
						MyUtils.logTruncated("Browse: "+login.browseStarted, "Authenticated:"+login.webView.getUrl());

					}
				}
				else
				{
					MyUtils.logTruncated("Not Loaded","Authenticated:"+login.webView.getUrl());


					
				}


			}
			}
		}
		else
		{
			// With no current URL the flow is started again, which reloads the initial page and
			// schedules this check once more.
			login.startLoginFlow();
		}

		
	}
}
