/*
 * Checks the WebView's current URL each time the login flow schedules it, then picks the next
 * step. On a known portal page it reads ga_srvr from the query, checks it against
 * ClientSetting.HOTSPOT_IP and posts the URL-encoded credentials there. On an error URL it uploads
 * the URL through sendErrorLog and notifies the listener; on a URL with the success markers it
 * starts browsing once. A null URL restarts the whole flow.
 */
package obvarex.hotspot.freewifi.login;

import android.net.Uri;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.utils.ClientSetting;
import obvarex.hotspot.freewifi.utils.MyUtils;

import org.apache.http.util.EncodingUtils;

class CambiumUrlChecker implements Runnable
{
	final CambiumLogin login;
	CambiumUrlChecker(CambiumLogin refObj)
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
		
			// Only the LandingPage and democbloginpage tests ignore case; the other three path
			// markers must match case exactly.
			if( login.webView.getUrl().indexOf("/login?dst")!=-1 ||
					login.webView.getUrl().indexOf("/LoginPage.aspx")!=-1 || 
					login.webView.getUrl().indexOf("/FreeWIFI.aspx")!=-1 ||
					login.webView.getUrl().toLowerCase().indexOf("/LandingPage.aspx".toLowerCase())!=-1 ||
					login.webView.getUrl().toLowerCase().indexOf("/democbloginpage.aspx".toLowerCase())!=-1
					)
			{
				
				MyUtils.logTruncated("Post Again", "Data Using Javascript");
				
				// Example: ...LoginPage.aspx?ga_srvr=HOST&ga_ap=X splits into two pieces, and the
				// first holds ga_srvr. Splitting that piece on = gives HOST at index 1.
				String split[]=login.webView.getUrl().split("&");
				
				if(split!=null && split.length>0){
				for(int i=0;i<split.length;i++)
				{
					MyUtils.logTruncated("Split", "is:"+split[i]);
					
					if(split[i].contains("ga_srvr"))
					{
						String split1[]=split[i].replace("&", "").split("=");
						String ga=split1[1];
						// Credentials go only to the hotspot IP in ClientSetting; any other server
						// stops the check and reports an error.
						if(!ga.equals(ClientSetting.HOTSPOT_IP))
						{
							login.browseListener.error_occured();
							return;
						}
						String postUrl=login.context.getString(R.string.cambium_prefix_post_url)+ga+login.context.getString(R.string.cambium_suffix_post_url);
						
						MyUtils.logTruncated("Final", "url:"+postUrl);
						
						// Each value is URL-encoded, so an & or = in a password stays inside its
						// own field.
						byte postData[]=EncodingUtils.getBytes("ga_user="+Uri.encode(login.userName)+"&ga_pass="+Uri.encode(login.password), "UTF-8");
						login.webView.postUrl(postUrl, postData);
					}
				}
				}
			}
			
			else
			{
				MyUtils.logTruncated("Opening","browser:"+login.webView.getUrl());
			
			// By operator precedence this reads (none of the three markers present) || URL
			// contains "error". A URL with a marker and no error goes to the browse branch below.
			if(login.webView.getUrl().indexOf("rediff")==-1 && login.webView.getUrl().indexOf("Rediff")==-1 
					&& login.webView.getUrl().toLowerCase().indexOf("Welcome".toLowerCase())==-1 || login.webView.getUrl().contains("error") )
			{
				
				MyUtils.logTruncated("Not Google","Else:"+login.webView.getUrl());
				
				MyUtils.logTruncated("Not Loaded","Authenticated:"+login.webView.getUrl());
				
				// Without "error" in the URL, this branch only logs and waits for the next
				// scheduled check.
				if(login.webView.getUrl().contains("error"))
				{
					login.errorOccurred=true;
				
					
					if(login.errorOccurred) {
						
						if(login.lastError!=null)
					{
						MyUtils.logTruncated("Actual","Error:"+login.webView.getUrl().toString());
						
						
						login.sendErrorLog(login.webView.getUrl().toString());
						
						login.browseListener.error_occured();
						
					}
					}
					
				}
				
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
							
							// The load is posted rather than run here, and the flag is set right
							// after posting, before the load runs.
							login.webView.post(new CambiumGoogleLoader(this));
		   
							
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
						
						
						if(login.webView.getUrl().contains("error"))
						{
							login.errorOccurred=true;
						
							
							if(login.errorOccurred) {
								
								if(login.lastError!=null)
							{
								MyUtils.logTruncated("Actual","Error:"+login.webView.getUrl().toString());
								
								login.sendErrorLog(login.webView.getUrl().toString());
								
								login.browseListener.error_occured();
								
							}
							}
						}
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
