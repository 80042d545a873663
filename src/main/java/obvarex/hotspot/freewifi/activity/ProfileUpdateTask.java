/*
 * Profile-update request. When it completes, it hides the profile screen's loading view. If the
 * activity's response check passes, it hands the result list's third element, cast to a string, to
 * the activity.
 */
package obvarex.hotspot.freewifi.activity;

import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import java.util.ArrayList;

class ProfileUpdateTask extends CommonAsyncTask {

    final ProfileActivity activity;

    ProfileUpdateTask(ProfileActivity activity, int request_id, String url) {
        super(request_id, url);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ArrayList values) {
        super.onPostExecute(values);
        activity.loadingView.setLoading(false);
        if (activity.validateResponse(values, BaseActivity.errorHandler, true)) {
            activity.handleProfileResponse((String) values.get(2));
        }
    }
}
