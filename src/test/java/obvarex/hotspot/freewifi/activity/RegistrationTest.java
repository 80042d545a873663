/*
 * Tests sign-up. requestOtp types a number, taps next, waits until otpSent is set and asks the
 * server which OTP it issued. The OTP is then either typed after the count-down or delivered as an
 * SMS broadcast that sms builds by hand. assertRegistered checks each result of a completed
 * sign-up: the screen finishes, home opens, the user is stored with the expected existing flag,
 * and APP_REG is set.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import obvarex.hotspot.freewifi.R;
import obvarex.hotspot.freewifi.advertise.helper.InternalStorage;
import obvarex.hotspot.freewifi.obj.User;
import obvarex.hotspot.freewifi.utils.MyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import stub.StandInServer;

import static obvarex.hotspot.freewifi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up by number and OTP (typed, or from the SMS), the existing-user screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    StandInServer server;
    MobileRegistrationActivity activity;

    @Before
    public void open() throws Exception {
        server = server();
        activity = Robolectric.buildActivity(MobileRegistrationActivity.class).setup().get();
    }

    String requestOtp(String mobileNo) throws Exception {
        activity.mobileField.setText(mobileNo);
        activity.nextButton.performClick();
        waitFor(() -> !activity.otpSent.isEmpty());
        return server.otpFor(mobileNo);
    }

    void assertRegistered(String mobileNo, boolean existing) throws Exception {
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        User user = (User) InternalStorage.readObject(app(), MyUtils.USER_DETAILS);
        assertEquals(mobileNo, user.getMobileNumber());
        assertEquals(existing, user.isIs_existing());
        assertTrue(app().getSharedPreferences(MyUtils.SHARED_PREFERENCES, 0).getBoolean(MyUtils.APP_REG, false));
    }

    @Test
    public void aNumberOfOtherThanTenDigitsIsRefused() {
        // Nine digits are refused before any task starts.
        activity.mobileField.setText("987650000");
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.valid_reg_mob), activity.mobileField.getError().toString());
        assertNull(activity.registrationTask);
    }

    @Test
    public void theTypedOtpIsCheckedAfterTheCountDown() throws Exception {
        String otp = requestOtp("9876500001");
        assertEquals(View.GONE, activity.otpLayout.getVisibility());
        // The OTP entry stays hidden until the count-down has run, so 31 s of looper time are let
        // pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, activity.otpLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.submitButton.getVisibility());
        assertEquals(View.GONE, activity.nextButton.getVisibility());

        // Picks a six-digit code that differs from the real one.
        activity.otpField.setText(otp.equals("000000") ? "000001" : "000000");
        activity.submitButton.performClick();
        assertEquals("INCORRECT OTP \n TRY AGAIN! OK", dialogText());
        assertFalse(activity.isFinishing());

        activity.otpField.setText(otp);
        activity.submitButton.performClick();
        // The server reports 9876500001 as an existing user, so the stored flag is true.
        assertRegistered("9876500001", true);
    }

    @Test
    public void theOtpSmsFromTheOperatorIsReadAndChecked() throws Exception {
        String otp = requestOtp("9876500005");
        String text = "Welcome to WaveNet APP. Your OTP: " + otp + ". Thank you";
        // An SMS from VM-SHOPS is ignored, and the same text from WAVNET fills in the OTP and
        // completes the sign-up.
        app().sendBroadcast(sms("VM-SHOPS", text));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.otpField.getText().toString());
        assertFalse(activity.isFinishing());

        app().sendBroadcast(sms("WAVNET", text));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(otp, activity.otpField.getText().toString());
        assertRegistered("9876500005", false);
    }

    @Test
    public void theExistingUserScreenLeadsBackToRegistration() {
        activity.findViewById(R.id.tv_existing_user).performClick();
        Intent existing = shadowOf(app()).getNextStartedActivity();
        assertEquals(ExistingUserActivity.class.getName(), existing.getComponent().getClassName());
        ExistingUserActivity screen = Robolectric.buildActivity(ExistingUserActivity.class, existing).setup().get();
        screen.findViewById(R.id.tv_free_wifi_user).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(MobileRegistrationActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** An SMS_RECEIVED broadcast holding one SMS-DELIVER PDU in GSM 7-bit. */
    static Intent sms(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        // The count is the number of 4-bit digits the packed name needs, rounded up: "WAVNET" has
        // 6 × 7 = 42 bits, and (42 + 3) / 4 = 11.
        pdu.write((sender.length() * 7 + 3) / 4); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric address
        pdu.writeBytes(septets(sender));
        pdu.write(0x00); // protocol
        pdu.write(0x00); // GSM 7-bit
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x71, 0x10, 0x00, 0x00, 0x00}); // time stamp
        // The length counts septets in one byte, so text must stay within 255 characters.
        pdu.write(text.length());
        pdu.writeBytes(septets(text));
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The SMS APIs read the PDUs from the "pdus" extra, and "3gpp" marks them as GSM format.
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    // letters, digits, space, '.' and ':' have the same codes in GSM's alphabet as in ASCII
    static byte[] septets(String text) {
        // 7 bits per character, rounded up to whole bytes, so 8 characters take (56 + 7) / 8 = 7
        // bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            // Character i starts at bit 7·i, and only its low 7 bits are kept.
            int bit = i * 7, c = text.charAt(i) & 0x7f;
            // The low bits go in at the bit offset, and the byte cast drops any that do not fit in
            // this byte.
            packed[bit / 8] |= (byte) (c << (bit % 8));
            // At offsets 0 and 1 the 7 bits fit in one byte. At higher offsets the rest spill into
            // the next byte: for i = 1 at bit 7, one bit lands in byte 0 and the other six start
            // byte 1.
            if (bit % 8 > 1)
                packed[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
        }
        return packed;
    }
}
