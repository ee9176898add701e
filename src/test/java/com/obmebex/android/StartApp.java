package com.obmebex.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmebex.android.obmebex.login.activity.ActivityLoginObmeBex;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app (README: mvn test -Dtest=StartApp): launches the manifest's launcher activity under
 * Robolectric with the stub server running, lets it reach the sign-in screen and prints the texts
 * that screen shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @ClassRule
    public static final StubServer server = new StubServer();

    @Test
    public void start() {
        ActivityLoginObmeBex login = AppFlow.launchToLogin();
        System.out.println("Sign-in screen:");
        print(login.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
