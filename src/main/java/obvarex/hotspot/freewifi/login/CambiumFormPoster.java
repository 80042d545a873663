/*
 * Posts the user's credentials as ga_user and ga_pass to the URL it was given, through an
 * auto-submitting HTML form. It then schedules the URL check so the checker can see where that
 * submit leads.
 */
package obvarex.hotspot.freewifi.login;

import obvarex.hotspot.freewifi.utils.MyUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class CambiumFormPoster implements Runnable
{
	final CambiumLogin login;
	final String postUrl;
	CambiumFormPoster(CambiumLogin refObj, String string)
	{
		super();
		this.login = refObj;
		this.postUrl = string;
	}

	@Override
	public void run()
	{
		
		
		MyUtils.logTruncated("Cambium URL",":"+login.webView.getUrl());
		
		MyUtils.logTruncated("ga_user",":"+login.userName);
		
		Map map1=new HashMap<>();
		map1.put("ga_user", login.userName);
		map1.put("ga_pass", login.password);
		Set entry=map1.entrySet();
		CambiumLogin.postLoginForm(login.webView, postUrl, entry);
		// The check runs 2000 ms later, which gives the form page time to submit and load the next
		// page.
		login.handler.postDelayed(login.checkRunnable,2000);
	}
}
