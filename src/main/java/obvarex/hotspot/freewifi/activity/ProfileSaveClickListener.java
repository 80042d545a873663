/*
 * Save-button listener for the profile screen. It submits the profile only when the activity's
 * input validation passes, and invalid input is never sent.
 */
package obvarex.hotspot.freewifi.activity;

import android.view.View;

class ProfileSaveClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileSaveClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInputs()) {
            activity.submitProfile();
        }
    }
}
