/*
 * Runs the error-log upload for MikrotikLogin on CommonAsyncTask and keeps a reference to that
 * login. When the post finishes it does only the base class handling.
 */
package obvarex.hotspot.freewifi.login;

import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import java.util.ArrayList;

/*
 * Log Errors on Post 
 */

class MikrotikErrorTask extends CommonAsyncTask 
{
	
	final MikrotikLogin login;
	MikrotikErrorTask(MikrotikLogin refObj, int postMethod, String urlOfPost)
	{
		super(postMethod,urlOfPost);
		this.login = refObj;
	}
	@Override
	protected void onPostExecute(ArrayList result) {
		super.onPostExecute(result);
		
		
	}


	
}
