/*
 * Posts for WebViewActivity and, when validateResponse accepts the result, gives the body at index
 * 2 to applyCredentials. request_id is the method code CommonAsyncTask reads.
 */
package obvarex.hotspot.freewifi.activity;

import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import java.util.ArrayList;

class UserPasswordTask extends CommonAsyncTask {

    final WebViewActivity activity;

    UserPasswordTask(WebViewActivity activity, int request_id, String url) {
        super(request_id, url);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ArrayList values) {
        super.onPostExecute(values);
        if (activity.validateResponse(values, BaseActivity.errorHandler, true)) {
            activity.applyCredentials((String) values.get(2));
        }
    }
}
