/*
 * Launches the app inside Robolectric from its launcher intent, follows each activity it starts
 * and prints the visible texts of each screen. main runs the class through JUnit so the
 * Robolectric runner sets up the Android environment. It prints failure traces, then exits with 0
 * on success and 1 on failure. start drives the activity loop, and collectTexts walks each
 * screen's view tree.
 */
package obvarex.hotspot.freewifi.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app in Robolectric as Android's launcher does, with the web-service
 * stand-in on this machine, and prints each screen it opens. Not a test: mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // follow each activity the app opens until none opens for 5 s
        while (intent != null) {
            // The class named in the intent is built with that intent and taken through setup, so
            // the intent's extras reach it.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            List<String> texts = new ArrayList<String>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println(activity.getClass().getName() + ": " + texts);
            intent = null;
            // Polls every 100 ms, idling the main looper so posted work can start the next
            // activity.
            for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    /**
     * Adds texts depth-first in child order. A view that is not VISIBLE is skipped together with
     * all its children. An empty EditText contributes its hint in brackets, so a hint Name gives
     * [Name].
     */
    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText)
                text = "[" + ((EditText) view).getHint() + "]";
            if (text.length() > 0)
                texts.add(text.toString());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
