/*
 * Closes the owning activity when the attached view is clicked, so the error page's go-back text
 * returns to the previous screen.
 */
package obvarex.hotspot.freewifi.activity;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final BaseActivity activity;

    BackButtonListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();

    }
}
