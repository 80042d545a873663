/*
 * Checks SplashActivity. launch resolves the launcher intent, builds the splash and waits until it
 * finishes, then returns the next activity it started. The result depends on whether registerUser
 * ran first, and a splash that is paused, stopped or destroyed must not start extra screens.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static obvarex.hotspot.freewifi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's activity waits 3 s, then opens registration or home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    Intent launch() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Confirms that the manifest makes SplashActivity the launcher entry.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitFor(() -> splash.isFinishing());
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void freshInstallOpensRegistration() throws Exception {
        assertEquals(MobileRegistrationActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void registeredUserOpensHome() throws Exception {
        registerUser("9876500002", false);
        long start = System.currentTimeMillis();
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
        // The 2900 ms floor allows 100 ms of slack on the 3 s delay.
        assertTrue(System.currentTimeMillis() - start >= 2900);
    }

    @Test
    public void aPausedSplashOpensOneScreenOnceResumedAndNoneAfterBack() throws Exception {
        // This splash is destroyed before its delay ends, so it must start nothing.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        SplashActivity resumed = Robolectric.buildActivity(SplashActivity.class).setup().pause().resume().get();
        waitFor(() -> resumed.isFinishing());
        // The sleep and idle give any late start from the destroyed splash time to land, so that
        // exactly one started intent proves only the resumed splash opened a screen.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app()).getNextStartedActivity());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
