/*
 * Countdown shown while the OTP SMS is awaited. Each tick writes the whole seconds left into
 * messageView. On finish it shows the OTP entry and submit button, hides the next button, message
 * layout and progress wheel, and leaves the SMS reminder text.
 */
package obvarex.hotspot.freewifi.activity;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;

class OtpCountDownTimer extends CountDownTimer {
    final MobileRegistrationActivity activity;

    OtpCountDownTimer(MobileRegistrationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms remaining displays as 4.
        activity.messageView.setText("seconds remaining: " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        activity.otpLayout.setVisibility(View.VISIBLE);
        activity.nextButton.setVisibility(View.GONE);

        activity.submitButton.setVisibility(View.VISIBLE);
        activity.messageLayout.setVisibility(View.GONE);
        activity.progressWheel.setVisibility(View.GONE);
        // fromHtml turns the break tag into a newline, and toString drops any styling, so the view
        // gets plain two-line text.
        activity.messageView.setText(Html.fromHtml("Please Check SMS for <br/> the password !!")
                .toString());
    }
}
