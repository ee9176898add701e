package com.obmebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.login.activity.ActivityLoginObmeBex;
import com.obmebex.android.pref.Pref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would, from its launcher, for the tests: Robolectric does the host's
 * part of starting each activity the app asks for.
 */
public class AppFlow {

    /** Runs the main thread until the condition holds (replies arrive on background threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Whether Picasso has put a picture into the view, once 200 ms more have passed on the test's
     * clock (Picasso hands finished loads over in batches, 200 ms apart).
     */
    public static boolean showsPicture(ImageView view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return view != null && view.getDrawable() != null;
    }

    /** The next activity the app started, which must be of the given class. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity the app asked for, once it has asked. */
    public static <T extends Activity> T open(Class<T> expected) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(expected, nextStarted(expected)).setup().get();
    }

    /** Launches the app and returns its sign-in screen. */
    public static ActivityLoginObmeBex launchToLogin() {
        Robolectric.buildActivity(ActivitySplash.class).setup();
        ActivityLoginObmeBex login = open(ActivityLoginObmeBex.class);
        waitFor(() -> !Pref.getInstance(login).getToken().isEmpty());
        return login;
    }

    public static void typeCredentials(Activity login, String agentCode, String userName, String password) {
        ((EditText) login.findViewById(R.id.agent_id_et)).setText(agentCode);
        ((EditText) login.findViewById(R.id.user_name_et)).setText(userName);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
    }

    /** Signs in from the app's start and returns the home screen. */
    public static ActivityHome signIn(String agentCode, String userName, String password) {
        ActivityLoginObmeBex login = launchToLogin();
        typeCredentials(login, agentCode, userName, password);
        login.findViewById(R.id.login_tv).performClick();
        return open(ActivityHome.class);
    }
}
