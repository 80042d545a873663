/*
 * Carries the package-list response back to HomeActivity. parsePackageList gets the body at index
 * 2 only when validateResponse accepts the list, and the loading view stays on for the profile
 * request.
 */
package obvarex.hotspot.freewifi.activity;

import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import java.util.ArrayList;

class PackageListTask extends CommonAsyncTask {
    final HomeActivity activity;

    PackageListTask(HomeActivity activity, int method, String url) {
        super(method, url);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ArrayList response) {
        super.onPostExecute(response);
        if (activity.validateResponse(response, BaseActivity.errorHandler, true)) {

            activity.parsePackageList((String) response.get(2));
        }
    }
}
