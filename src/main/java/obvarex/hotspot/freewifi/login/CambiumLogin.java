/*
 * Drives a captive-portal login in a WebView. startLoginFlow loads the initial portal page and
 * schedules CambiumUrlChecker, which reads the hotspot server from the current URL and posts the
 * credentials there. A JavaScript bridge can instead deliver JSON to handleCambiumResponse, which
 * checks the server against ClientSetting.HOTSPOT_IP before posting a form. The fields are
 * package-visible state shared with the checker, bridge, web client and form poster, including the
 * Handler that times the checks and the browseStarted flag. Failures reach the Context as
 * IBrowseStart, and error pages are also uploaded by sendErrorLog.
 */
package obvarex.hotspot.freewifi.login;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.impl.IBrowseStart;
import obvarex.hotspot.freewifi.utils.ClientSetting;
import obvarex.hotspot.freewifi.utils.MyUtils;
import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import java.util.Collection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles Cambium's Flow
 *
 */
public class CambiumLogin {
	WebView webView;
	WifiManager wifiManager;
	Context context;
	String userName,password;
	IBrowseStart browseListener;
	boolean browseStarted=false;
	int attempts=0;
	boolean errorOccurred=false;
	String lastError="";
	/**
	 * new Handler() binds to the Looper of the thread that builds this object, so construction
	 * needs a thread with a Looper; checkRunnable then runs on that thread.
	 */
	Handler handler=new Handler();
	Runnable checkRunnable=new CambiumUrlChecker(this);
	CommonAsyncTask task;
	public CambiumLogin(Context context,String userName, String passWord,WebView webView,WifiManager wifiManager)
	{
		this.context=context;
		this.userName=userName;
		this.password=passWord;
		this.webView=webView;	
		// The Context must implement IBrowseStart, or this cast throws ClassCastException.
		this.browseListener=(IBrowseStart)context;
		this.wifiManager=wifiManager;
	}


	/*
	 * post data using javascript to the cambium IP
	 */

	public static void postLoginForm(WebView webView, String urlStr, Collection<Map.Entry> postData)
	{
	    // Builds a page whose body onload submits the LoginPage form, so loading it into the
	    // WebView posts every entry of postData to urlStr as a form field.
	    StringBuilder  sb = new StringBuilder();
	    sb.append("<html><head></head>");
	    sb.append("<body onload='LoginPage.submit()'>");
	    sb.append(String.format("<form  name='LoginPage' id='LoginPage' action='%s' method='%s'>", TextUtils.htmlEncode(urlStr), "post"));
	    
	    for (Map.Entry item : postData)
	    {
	        // Names and values are HTML-encoded, so a quote or angle bracket in a password cannot
	        // end the value attribute or add markup.
	        sb.append(String.format("<input type='text' name='%s'  value='%s' />", TextUtils.htmlEncode(String.valueOf(item.getKey())), TextUtils.htmlEncode(String.valueOf(item.getValue()))));
	    }

	    sb.append("<input type='submit' id='htmlSubmit' value='Login'> ");
	    sb.append("</form></body>");
	    sb.append("</html>");

	   
	     webView.loadData(sb.toString(), "text/html", "UTF-8");
	     
	    MyUtils.logTruncated("Post",	 "Data: " + urlStr);
	}
	
	public void startLoginFlow()
	{
		// Cookies are accepted so the portal session carries across redirects. JavaScript and the
		// HTMLOUT bridge are set up before the first load so that portal pages can call
		// processHTML.
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.allowFileSchemeCookies();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new CambiumJsBridge(this),
			"HTMLOUT");
		
		webView.loadUrl(context.getString(R.string.initial_post_url));
		
		MyUtils.logTruncated("Loaded Url",":"+context.getString(R.string.initial_post_url));
		
		// The first URL check runs 2000 ms after the initial load; CambiumWebClient reschedules it
		// on later navigations.
		handler.postDelayed(checkRunnable,2000);
		webView.setWebViewClient( new CambiumWebClient(this));
	}


	public void sendErrorLog(String error)
	{
		// The report holds the client access name and id from resources, the user name, the
		// current SSID without its surrounding quotes (a quoted Cafe becomes Cafe) and the
		// message. A JSONException is only printed, and the partly filled object is still sent.
		JSONObject json=new JSONObject();
		
		try {
			
			json.accumulate(context.getString(R.string.clienAccessName), context.getString(R.string.clienAccessId));
			json.accumulate("UserName", userName);
			json.accumulate("SSID", wifiManager.getConnectionInfo().getSSID().toString().trim().replace("\"",""));
			json.accumulate("MessageDescription",error);
			
			}catch(JSONException e)
			{
				e.printStackTrace();
			}
		
		task= new CambiumErrorTask(this,MyUtils.POST,context.getString(R.string.main_url)+context.getString(R.string.ws_send_error_log));
		// From Honeycomb on, the task goes to the thread pool, so it does not wait behind other
		// AsyncTasks on the default serial executor.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,json);	
		else
		task.execute(json);
	}

	public void handleCambiumResponse(String json)
	{
		
		
		try {
			// The flag is reset first so the finally block reports only a failure from this call.
			// A JSON parse error leaves it false, so the method returns without notifying the
			// listener.
			errorOccurred=false;
			
			MyUtils.logTruncated("JSON","is:"+json);
			
			JSONObject json1=new JSONObject(json);
			String ga=json1.optString("ga_srvr");
			// The account goes only to the listed hotspot's IP
			if(!ga.equals(ClientSetting.HOTSPOT_IP))
			{
				errorOccurred=true;
				return;
			}
			// The post URL joins the prefix resource, the ga_srvr value and the suffix resource,
			// in that order.
			String postUrl=context.getString(R.string.cambium_prefix_post_url)+ga+context.getString(R.string.cambium_suffix_post_url);
			// This is posted to the WebView's thread because the method is reached from the
			// JavaScript bridge, which runs off the UI thread.
			webView.post(new CambiumFormPoster(this,postUrl));
			
			} 
		catch (JSONException e) {
			
			e.printStackTrace();
			return;
		}
		finally{
			
			// This also runs after the early return, so a server mismatch ends with error_occured
			// on the listener.
			if(errorOccurred)
				browseListener.error_occured();
			
		}
	
	}
	
}
