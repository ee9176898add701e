/*
 * Robolectric tests of the sign-in screen against a StubServer shared by the class. They cover a
 * successful sign-in, an agent's own currency, the logo, empty-field validation and two kinds of
 * rejection. After entering credentials through the AppFlow helpers, each test checks global
 * state: the ModelLoginDetails singleton, RaynaCurrencyManager's static fields, the server's token
 * table, the latest toast or dialog, and the next started activity. Currency lives in static
 * fields, so the @After method restores it after every test to keep one test's switch from leaking
 * into the next.
 */
package com.obmebex.android.obmebex.login;

import static com.obmebex.android.AppFlow.launchToLogin;
import static com.obmebex.android.AppFlow.open;
import static com.obmebex.android.AppFlow.signIn;
import static com.obmebex.android.AppFlow.showsPicture;
import static com.obmebex.android.AppFlow.typeCredentials;
import static com.obmebex.android.AppFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.StubServer;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.hotel.HotelTest;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.login.activity.ActivityLoginObmeBex;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @ClassRule
    public static final StubServer server = new StubServer();

    private static boolean touchable(ActivityLoginObmeBex login) {
        // The screen counts as usable when FLAG_NOT_TOUCHABLE is clear, so the failure tests use
        // this to check the window was not left blocked after the attempt.
        return (login.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    @Test
    public void agentSignsInFromTheLauncherAndReachesHome() {
        ActivityLoginObmeBex login = launchToLogin();
        typeCredentials(login, "DXB001", "sara", "sara@123");
        login.findViewById(R.id.login_tv).performClick();

        open(ActivityHome.class);
        // Once Home has opened, the signed-in agent's details are expected in the
        // ModelLoginDetails singleton.
        assertEquals("DXB001", ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        assertEquals("Desert Star Travels", ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());
    }

    @After
    public void backToDirhams() {
        // These are static fields that outlive a test, so they are reset to dirhams at a rate of 1
        // after every test.
        RaynaCurrencyManager.currentCurrency = "AED";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 1;
    }

    @Test
    public void anAgentWithItsOwnCurrencySeesItsPricesInItAfterSignIn() {
        ActivityHome home = signIn("BLR005", "arjun", "arjun@654");
        // The switch to the agent's currency happens after sign-in completes, so the test waits
        // for it. The shown price is 3 × 2 × 780 = 4680 AED, divided by 0.0441, which is about
        // 106122.45.
        waitFor(() -> RaynaCurrencyManager.currentCurrency.equals("INR"));
        // 3 nights x 2 rooms x AED 780, at AED 0.0441 a rupee
        assertEquals("5 star · INR 106122.45 for 3 night(s), 2 room(s)", HotelTest.row(HotelTest.searchDubai(home), 0, "text"));
    }

    @Test
    public void theSignInScreenShowsThePortalsLogo() {
        ImageView logo = launchToLogin().findViewById(R.id.imgView_login_logo);

        // The logo loads asynchronously, so the test waits until the view holds a picture before
        // reading its bitmap.
        waitFor(() -> showsPicture(logo));
        // the stand-in's 16 x 16 placeholder, fetched over plain http from the portal's web site
        Bitmap shown = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        // Width, height and the centre pixel's colour are compared as one string, so a wrong size
        // or a wrong image both fail.
        assertEquals("16x16 ff9ea7b3", shown.getWidth() + "x" + shown.getHeight() + " " + Integer.toHexString(shown.getPixel(8, 8)));
    }

    @Test
    public void emptyFieldsShowErrorsSendNothingAndKeepTheScreenUsable() throws Exception {
        ActivityLoginObmeBex login = launchToLogin();
        // The size of the server's tokens object is the test's measure of whether a sign-in
        // request was handled.
        int tokens = server.state().getJSONObject("tokens").length();
        // Only the user name is filled, so only the two empty fields should get errors.
        typeCredentials(login, "", "sara", "");
        login.findViewById(R.id.login_tv).performClick();

        assertEquals(login.getString(R.string.error_agentId), ((EditText) login.findViewById(R.id.agent_id_et)).getError().toString());
        assertNull(((EditText) login.findViewById(R.id.user_name_et)).getError());
        assertEquals(login.getString(R.string.error_password), ((EditText) login.findViewById(R.id.password_et)).getError().toString());
        // An unchanged token count shows that validation stopped the request before anything was
        // sent.
        assertEquals(tokens, server.state().getJSONObject("tokens").length());
        assertEquals(true, touchable(login));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        ActivityLoginObmeBex login = launchToLogin();
        typeCredentials(login, "DXB001", "sara", "wrong");
        login.findViewById(R.id.login_tv).performClick();

        // The server's reply arrives asynchronously, so the test waits for the toast before
        // reading its text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid user name or password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The screen must accept touches again after a rejected attempt.
        assertEquals(true, touchable(login));
    }

    @Test
    public void expiredPasswordOpensTheErrorDialogWithTheServersTitle() {
        ActivityLoginObmeBex login = launchToLogin();
        // These credentials are expected to get a password-expired reply instead of a plain
        // rejection.
        typeCredentials(login, "AUH003", "omar", "omar@789");
        login.findViewById(R.id.login_tv).performClick();

        // Requiring a title view keeps a progress dialog without one from satisfying the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Password expired", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertNotNull(((TextView) dialog.findViewById(R.id.error_message)).getText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
