/*
 * Click handler on the home screen that opens the profile screen on top, leaving the home activity
 * in the back stack underneath.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Intent;
import android.view.View;

class ProfileOpenListener implements View.OnClickListener {
    final HomeActivity activity;

    ProfileOpenListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        activity.startActivity(intent);

    }
}
