/*
 * Drives a captive-portal login in a WebView. startLoginFlow loads the initial portal page and
 * schedules MikrotikUrlChecker, which on a portal page injects JavaScript that sends the page HTML
 * to MikrotikJsBridge; the bridge passes the JSON it cuts out to loginToMikrotik. That method
 * checks the login link's host, posts the credentials and CHAP fields with an HTTP client, and
 * scans the reply for error lines or a success phrase. It then either uploads the error text or
 * starts browsing. The fields are package-visible state shared with these helpers, and failures
 * reach the Context as IBrowseStart through error_occured.
 */
package obvarex.hotspot.freewifi.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebView;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.impl.IBrowseStart;
import obvarex.hotspot.freewifi.utils.MyUtils;
import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles Mikrotik's Flow
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class MikrotikLogin {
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
	 * new Handler() binds to the Looper of the thread that builds this object, so checkRunnable
	 * runs on that thread, which must have a Looper.
	 */
	Handler handler=new Handler();
	Runnable checkRunnable=new MikrotikUrlChecker(this);
	CommonAsyncTask task;
	
	public MikrotikLogin(Context context,String userName, String passWord,WebView webView,WifiManager wifiManager)
	{
		this.context=context;
		this.userName=userName;
		this.password=passWord;
		this.webView=webView;	
		// The Context must implement IBrowseStart, or this cast throws ClassCastException.
		this.browseListener=(IBrowseStart)context;
		this.wifiManager=wifiManager;
	}


	public void startLoginFlow()
	{
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.allowFileSchemeCookies();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// The HTMLOUT bridge is added before the first load, so the script MikrotikUrlChecker
		// injects can call processHTML.
		webView.addJavascriptInterface(new MikrotikJsBridge(this),
				"HTMLOUT");

		webView.loadUrl(context.getString(R.string.initial_post_url));

		MyUtils.logTruncated("Loaded Url",":"+context.getString(R.string.initial_post_url));

		// The first URL check runs 2000 ms after the initial load; MikrotikWebClient reschedules
		// it on each later navigation.
		handler.postDelayed(checkRunnable,2000);
		webView.setWebViewClient( new MikrotikWebClient(this));
	}



	public void loginToMikrotik(String json)
	{
		try {
			// The flag is reset first so the finally block reports only this call's failures. A
			// JSON parse error leaves it false, so the listener is not notified.
			errorOccurred=false;

			MyUtils.logTruncated("JSON","is:"+json);

			JSONObject json1=new JSONObject(json);
			String url=json1.optString("link-login");
			String id=json1.optString("chap-id");
			String challenge=json1.optString("chap-challenge");

			// The account goes only to the hotspot that initial_post_url names
			if(!Uri.parse(context.getString(R.string.initial_post_url)).getHost().equals(Uri.parse(url).getHost()))
			{
				// A link-login host that differs from the initial_post_url host ends here, and the
				// finally block then calls error_occured.
				errorOccurred=true;
				return;
			}

			// This blocking request runs on the JavaScript bridge's thread, not the UI thread,
			// which is why the browse start further down is posted to the WebView.
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);

			List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>(2);
			
			nameValuePairs.add(new BasicNameValuePair("username", userName));
			nameValuePairs.add(new BasicNameValuePair("password", password));
			nameValuePairs.add(new BasicNameValuePair("domain", ""));
			nameValuePairs.add(new BasicNameValuePair("popup", "true"));
			// totalstring is chap-id, user name and chap-challenge joined in that order. For
			// example, id 1, user u1 and challenge xyz give 1u1xyz.
			nameValuePairs.add(new BasicNameValuePair("totalstring", id+userName+challenge));
			nameValuePairs.add(new BasicNameValuePair("chap-id", id));
			nameValuePairs.add(new BasicNameValuePair("chap-challenge", challenge));
			// dst is a fixed destination URL; it is not taken from the portal JSON.
			nameValuePairs.add(new BasicNameValuePair("dst", "https://www.isp.example/"));



			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"));

			String sResponse;
			StringBuilder s = new StringBuilder();

			while ((sResponse = reader.readLine()) != null) {
				s = s.append(sResponse + "\n");

				// Every line containing "error" flags a failure and replaces lastError, so the
				// last such line is the one reported.
				if(sResponse.contains("error"))
				{
					MyUtils.logTruncated("Error","is:"+sResponse);


					errorOccurred=true;

					lastError=sResponse;

				}

			}
			httpclient.getConnectionManager().shutdown();

			String response1 = s.toString();

			MyUtils.logTruncated("Mikrotik Page",":"+response1);

			if(errorOccurred)
			{

				if(lastError!=null)
				{
					// Example: a line containing value="Bad login"> splits into two pieces, and
					// stripping =, quotes and > from the second leaves Bad login. A line holding
					// "value" more than once gives more pieces, and nothing is sent.
					String array[]=lastError.split("value");

					if(array.length==2)
					{
						array[1]=array[1].replace("=", "");
						array[1]=array[1].replace("\"", "");
						array[1]=array[1].replace(">", "");

						MyUtils.logTruncated("Actual","Error:"+array[1]);

						sendErrorLog(array[1]);

					}
				}

				// Returning still runs the finally block, so the listener gets error_occured after
				// the log task is started.
				return;
			}


			// Success is recognized only by this exact phrase in the reply, and browseStarted
			// prevents a second start.
			if(response1.contains("You are logged in") && !browseStarted) 
			{
				webView.post(new MikrotikBrowseStarter(this));

			}



		} 
		catch (JSONException e) {

			e.printStackTrace();
			return;
		}catch (ClientProtocolException e) {
			// Protocol and I/O failures count as errors and are reported through the finally
			// block; a JSON error is not.
			errorOccurred=true;
			return;
		} catch (IOException e) {
			errorOccurred=true;
			return;
		}
		finally{

			if(errorOccurred)
				browseListener.error_occured();

		}

	}

	public void sendErrorLog(String error)
	{
		JSONObject json=new JSONObject();

		try {

			// The report holds the client access name and id from resources, the user name, the
			// SSID with its quotes removed and the error text. A JSONException is only printed,
			// and the partial object is still sent.
			json.accumulate(context.getString(R.string.clienAccessName), context.getString(R.string.clienAccessId));
			json.accumulate("UserName", userName);
			json.accumulate("SSID", wifiManager.getConnectionInfo().getSSID().toString().trim().replace("\"",""));
			json.accumulate("MessageDescription",error);

		}catch(JSONException e)
		{
			e.printStackTrace();
		}

		task= new MikrotikErrorTask(this,MyUtils.POST,context.getString(R.string.main_url)+context.getString(R.string.ws_send_error_log));
		// From Honeycomb on, the task uses the thread pool instead of the default serial executor.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,json);	
		else
			task.execute(json);
	}


}
