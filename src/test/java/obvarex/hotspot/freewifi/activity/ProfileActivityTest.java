package obvarex.hotspot.freewifi.activity;

import android.view.View;
import android.widget.TextView;

import obvarex.hotspot.freewifi.R;
import obvarex.hotspot.freewifi.advertise.helper.InternalStorage;
import obvarex.hotspot.freewifi.obj.User;
import obvarex.hotspot.freewifi.utils.MyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StandInServer;

import static obvarex.hotspot.freewifi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The profile screen shows, checks and saves the user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    ProfileActivity activity;

    @Before
    public void openProfile() throws Exception {
        server();
        registerUser("9876500003", false);
        MyApplication.user.setName("Asha");
        MyApplication.user.setEmailid("asha@example.com");
        InternalStorage.writeObject(app(), MyUtils.USER_DETAILS, MyApplication.user);
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    /**
     * Old errors are cleared first so that a returned error comes from this tap only.
     */
    String save(String name, String email) {
        activity.nameField.setText(name);
        activity.emailField.setText(email);
        activity.nameField.setError(null);
        activity.emailField.setError(null);
        activity.saveButton.performClick();
        CharSequence error = activity.emailField.getError() != null ? activity.emailField.getError() : activity.nameField.getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void showsTheUserAndRefusesEmptyInvalidAndUnchangedInput() {
        assertEquals("9876500003", activity.mobileField.getText().toString());
        assertEquals("Asha", activity.nameField.getText().toString());
        assertEquals("Please enter Email Id.", save("Asha R", ""));
        assertEquals("Please enter valid Email Id.", save("Asha R", "asha@"));
        // A save that changes neither name nor email is refused.
        assertEquals("Please enter diffrent Email Id.", save("Asha", "asha@example.com"));
        assertEquals("Please enter Email Id.", save("", "asha.r@example.com"));
        // All four refusals happened before any request was made.
        assertNull(activity.saveTask);
    }

    @Test
    public void savesAValidChangeAndShowsTheServersMessage() throws Exception {
        // Changing only the name is enough for a save.
        assertNull(save("Asha R", "asha@example.com"));
        waitFor(() -> dialogText() != null);
        assertEquals("Profile updated successfully. OK", dialogText());
        assertEquals("Asha R", ((User) InternalStorage.readObject(app(), MyUtils.USER_DETAILS)).getName());
        // The dialog is dismissed so that the next wait needs a new one.
        BaseActivity.dialogBuilder.dismiss();
        assertNull(save("Asha R", "asha.r@example.com"));
        waitFor(() -> dialogText() != null);
        User stored = (User) InternalStorage.readObject(app(), MyUtils.USER_DETAILS);
        assertEquals("Asha R", stored.getName());
        assertEquals("asha.r@example.com", stored.getEmailid());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedSaveShowsItsErrorPageOnTheProfile() throws Exception {
        // The server is stopped so that the save fails with a connection error. It is restarted in
        // finally, so a failed wait still leaves it running.
        StandInServer.stop();
        try {
            assertNull(save("Asha R", "asha.r@example.com"));
            waitFor(() -> activity.findViewById(R.id.tv_app_down) != null);
        } finally {
            server();
        }
        assertEquals(activity.getString(R.string.error), ((TextView) activity.findViewById(R.id.tv_app_down)).getText().toString());
        View cloud = activity.findViewById(R.id.iv_cloud_error);
        // Two taps leave the real error visible, and it names the ConnectException.
        cloud.performClick();
        cloud.performClick();
        assertTrue(((TextView) activity.findViewById(R.id.tv_actual_error)).getText().toString().contains("ConnectException"));
        activity.findViewById(R.id.tv_go_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
