/*
 * Click handler for the error-page image that reveals the hidden raw error text, using the tap
 * counter kept on the activity, which displayErrorPage resets.
 */
package obvarex.hotspot.freewifi.activity;

import android.view.View;
import android.widget.TextView;

class ErrorDetailListener implements View.OnClickListener {
    final BaseActivity activity;
    final TextView tv_actual_error;
    final String errorMessage;

    ErrorDetailListener(BaseActivity activity, TextView tv_actual_error, String errorMessage) {
        this.activity = activity;
        this.tv_actual_error = tv_actual_error;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onClick(View view) {
        // The actual error is revealed on the second tap
        if (activity.errorTapCount == 1) {
            tv_actual_error.setVisibility(View.VISIBLE);
            tv_actual_error.setText(errorMessage);
        }
        // The increment comes after the check. The first tap moves the count from 0 to 1 and shows
        // nothing, and the second tap sees 1. Later taps keep counting but never set the text
        // again.
        activity.errorTapCount++;

    }
}
