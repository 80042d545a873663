/*
 * Ends HomeActivity's package request chain. It hides the loading view shown since
 * fetchPackageList, then passes the body to parseUserProfile if validateResponse accepts it. This
 * task passes false as the third argument.
 */
package obvarex.hotspot.freewifi.activity;

import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import java.util.ArrayList;

class ProfileDataTask extends CommonAsyncTask {
    final HomeActivity activity;

    ProfileDataTask(HomeActivity activity, int method, String url) {
        super(method, url);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ArrayList response) {
        super.onPostExecute(response);
        activity.loadingView.setLoading(false);
        if (activity.validateResponse(response, BaseActivity.errorHandler, false)) {
            activity.parseUserProfile((String) response.get(2));
        }


    }
}
