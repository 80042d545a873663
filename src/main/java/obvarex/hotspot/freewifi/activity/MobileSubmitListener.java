/*
 * Submit handler that sends the typed mobile number only when the field holds exactly ten
 * characters. Otherwise it flags the field with the registration error string.
 */
package obvarex.hotspot.freewifi.activity;

import android.view.View;

import obvarex.hotspot.freewifi.R;

class MobileSubmitListener implements View.OnClickListener {
    final MobileRegistrationActivity activity;

    MobileSubmitListener(MobileRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The length-10 test alone decides the branch. For example, 9 or 11 characters, or an
        // empty field, set the error and send nothing.
        if (activity.mobileField.length() > 0 && activity.mobileField.length() == 10) {

            activity.sendPhoneDetails(activity.mobileField.getText().toString());

        } else {

            activity.mobileField.setError(activity.getString(R.string.valid_reg_mob));

        }

    }
}
