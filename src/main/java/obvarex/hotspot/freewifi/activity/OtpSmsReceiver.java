/*
 * Reads incoming SMS broadcasts for a one-time password and completes mobile registration on the
 * owning activity. Only messages whose sender contains WAVNET and whose body mentions the app name
 * are used. The seventh word of the body, with dots removed, goes into the activity's OTP field.
 * Its MD5 hex is compared with the value the activity stored. On a match the receiver marks
 * registration in preferences, saves the user to internal storage and opens the home screen;
 * otherwise it shows an error dialog.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsMessage;

import obvarex.hotspot.freewifi.advertise.helper.InternalStorage;
import obvarex.hotspot.freewifi.obj.User;
import obvarex.hotspot.freewifi.utils.MyUtils;

import java.io.IOException;

class OtpSmsReceiver extends BroadcastReceiver {

    final MobileRegistrationActivity activity;

    OtpSmsReceiver(MobileRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any exception is swallowed by the empty catch at the end, so a bad broadcast simply does
        // nothing. Examples are a null action or a missing pdus extra.
        try {

            MyUtils.l("Message", "Received");
            if (intent.getAction()
                    .equals("android.provider.Telephony.SMS_RECEIVED")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Each pdus entry is one raw PDU byte array, and each one becomes its own
                    // SmsMessage. A long SMS arrives as several PDUs.
                    Object[] pdu = (Object[]) bundle.get("pdus");
                    final SmsMessage[] messages = new SmsMessage[pdu.length];
                    for (int i = 0; i < pdu.length; i++) {
                        messages[i] = SmsMessage
                                .createFromPdu((byte[]) pdu[i]);
                    }

                    for (SmsMessage currentMessage : messages) {
                        MyUtils.l("Message", "Received Number :" + currentMessage.getDisplayOriginatingAddress());
                        // only the OTP message from the registration sender is handled
                        if (!currentMessage.getDisplayOriginatingAddress().contains("WAVNET") || !currentMessage.getDisplayMessageBody().toLowerCase().contains("WaveNet APP".toLowerCase())) {
                            continue;
                        }
                        // Splitting on single spaces puts the code at index 6. For example, "Your
                        // OTP for WaveNet APP is 482913. Thanks" has 8 words, index 6 is
                        // "482913.", and "482913" remains once the dot is stripped below.
                        String message_array[] = currentMessage.getDisplayMessageBody().split(" ");
                        if (message_array.length > 0) {
                            for (int i = 0; i < message_array.length; i++) {
                                MyUtils.l("" + i, "" + message_array[i]);
                            }
                            // More than seven words are needed, so index 6 always exists. Shorter
                            // matching bodies are ignored without feedback.
                            if (message_array.length > 7) {
                                // The countdown stops before the check, so it is cancelled even
                                // when the code turns out wrong.
                                activity.otpTimer.cancel();
                                activity.otpField.setText(message_array[6].replace(".", ""));

                                // The received code is hashed with the activity's own md5Hex and
                                // compared case-insensitively with otpSent, not as plain text.
                                if (activity.otpSent.equalsIgnoreCase(activity.md5Hex(activity.otpField.getText().toString()))) {
                                    SharedPreferences.Editor editor = activity.prefs.edit();
                                    editor.putBoolean(MyUtils.APP_REG, true);
                                    // commit writes synchronously, so the registered flag is
                                    // stored before the activity finishes.
                                    editor.commit();
                                    activity.finish();

                                    // Built from the mobile field, the received OTP, two empty
                                    // strings and the existing-user flag; name and email are then
                                    // set to empty.
                                    User user_details = new User(activity.mobileField.getText().toString(), activity.otpField.getText().toString(), "", "", activity.isExistingUser);
                                    user_details.setName("");
                                    user_details.setEmailid("");
                                    // A failed write is only printed, and navigation to the home
                                    // screen still goes ahead.
                                    try {
                                        InternalStorage.writeObject(activity, MyUtils.USER_DETAILS, user_details);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    Intent loginIntent = new Intent(activity, HomeActivity.class);
                                    activity.startActivity(loginIntent);
                                } else {
                                    MyUtils.show_dialog(activity, "", "INCORRECT OTP \n TRY AGAIN!", false);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
