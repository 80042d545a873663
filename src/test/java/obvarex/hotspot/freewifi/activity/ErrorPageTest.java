/*
 * Drives the error page through an ExistingUserActivity built once per test, since JUnit makes a
 * new instance for each test method. displayErrorPage is called directly to check that each kind
 * string picks its own page text, and that the cloud image and go-back view work. validateResponse
 * is then fed lists of status, code and body, with a flag that decides whether a refused response
 * also opens the page.
 */
package obvarex.hotspot.freewifi.activity;

import android.view.View;
import android.widget.TextView;

import obvarex.hotspot.freewifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The error page, and validateResponse, which opens it. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPageTest {
    final BaseActivity activity = Robolectric.buildActivity(ExistingUserActivity.class).setup().get();

    /**
     * Returns null until an error page has been inflated, which the checks after an accepted
     * response rely on.
     */
    String pageText() {
        TextView text = (TextView) activity.findViewById(R.id.tv_app_down);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void eachKindShowsItsTextGoBackFinishesAndTheSecondCloudTapShowsTheError() {
        // Each call replaces the page text, so the three calls check three mappings on one page:
        // "slow" gives soap_timeout, "soap" gives soap_fault and "error" gives error.
        activity.displayErrorPage("slow", "read timed out");
        assertEquals(activity.getString(R.string.soap_timeout), pageText());
        activity.displayErrorPage("soap", "HTTP 500");
        assertEquals(activity.getString(R.string.soap_fault), pageText());
        activity.displayErrorPage("error", "connection refused");
        assertEquals(activity.getString(R.string.error), pageText());

        // This view holds the message from the last displayErrorPage call, here "connection
        // refused".
        TextView actual = (TextView) activity.findViewById(R.id.tv_actual_error);
        // After one tap the message view is GONE and after a second it is VISIBLE, so the taps
        // toggle it.
        activity.findViewById(R.id.iv_cloud_error).performClick();
        assertEquals(View.GONE, actual.getVisibility());
        activity.findViewById(R.id.iv_cloud_error).performClick();
        assertEquals(View.VISIBLE, actual.getVisibility());
        assertEquals("connection refused", actual.getText().toString());

        activity.findViewById(R.id.tv_go_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void validateResponseAcceptsOnlyOk200() {
        // Only "OK" with "200" is accepted, and no page appears for it.
        assertTrue(activity.validateResponse(new ArrayList(Arrays.asList("OK", "200", "[]")), activity, true));
        assertNull(pageText());
        // With the flag false the response is refused but no page is opened.
        assertFalse(activity.validateResponse(new ArrayList(Arrays.asList("soap", "500", "fault")), activity, false));
        assertNull(pageText());
        // "OK" with any other code, here 201, is refused and shows the plain error text.
        assertFalse(activity.validateResponse(new ArrayList(Arrays.asList("OK", "201", "created")), activity, true));
        assertEquals(activity.getString(R.string.error), pageText());
        assertFalse(activity.validateResponse(new ArrayList(Arrays.asList("soap", "500", "fault")), activity, true));
        assertEquals(activity.getString(R.string.soap_fault), pageText());
        // A null list is refused and shows the plain error page rather than throwing.
        assertFalse(activity.validateResponse(null, activity, true));
        assertEquals(activity.getString(R.string.error), pageText());
        assertFalse(activity.validateResponse(new ArrayList(), activity, true));
    }
}
