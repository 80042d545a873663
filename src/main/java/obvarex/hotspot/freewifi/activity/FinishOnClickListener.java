/*
 * Closes the payment details activity it is given whenever the view it is attached to is tapped.
 */
package obvarex.hotspot.freewifi.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final PaymentDetailsActivity activity;

    FinishOnClickListener(PaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
