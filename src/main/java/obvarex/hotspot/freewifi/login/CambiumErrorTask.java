/*
 * Runs the error-log upload for CambiumLogin on CommonAsyncTask and keeps a reference to that
 * login. When the post finishes it does only the base class handling.
 */
package obvarex.hotspot.freewifi.login;

import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import java.util.ArrayList;

/*
 * Log Errors on Post 
 */

class CambiumErrorTask extends CommonAsyncTask 
{
	
	final CambiumLogin login;
	CambiumErrorTask(CambiumLogin refObj, int postMethod, String urlOfPost)
	{
		super(postMethod,urlOfPost);
		this.login = refObj;
	}
	@Override
	protected void onPostExecute(ArrayList result) {
		super.onPostExecute(result);
		
		
	}


	
}
