/*
 * Click handler that finishes the existing-user screen and starts mobile registration, so pressing
 * back from registration does not return to the existing-user screen.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Intent;
import android.view.View;

class ExistingUserListener implements View.OnClickListener {
    final ExistingUserActivity activity;

    ExistingUserListener(ExistingUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        Intent intent = new Intent(activity, MobileRegistrationActivity.class);
        activity.startActivity(intent);

    }
}
