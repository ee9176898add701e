/*
 * Robolectric tests of the feedback, at-a-glance and contact-us screens, each built after sign-in.
 * start() signs in and then builds the screen; the feedback tests fill fields with type(), tap
 * send and read the error set on one field. Intents the screens fire are taken one at a time
 * through started(), in the order they were started. Sent feedback is checked in the StubServer's
 * stored state, and failure is forced by replacing the stored token.
 */
package com.obmebex.android.misc;

import static com.obmebex.android.AppFlow.open;
import static com.obmebex.android.AppFlow.signIn;
import static com.obmebex.android.AppFlow.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.obmebex.android.MapActivity;
import com.obmebex.android.R;
import com.obmebex.android.StubServer;
import com.obmebex.android.contactus.ActivityContactUs;
import com.obmebex.android.obmebex.ataglance.ActivityAtAGlance;
import com.obmebex.android.obmebex.feedback.ActivityFeedBack;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.toast.ActivityToast;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Feedback, At a glance and Contact us, opened after sign-in as the drawer opens them. */
@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {
    /**
     * One stub serves every test in the class; its "feedback" array records what was sent.
     */
    @ClassRule
    public static final StubServer server = new StubServer();

    private static <T extends Activity> T start(Class<T> screen) {
        // Signs in first, so the screen is built with a signed-in session, and returns it after
        // setup() has resumed it.
        signIn("DXB001", "sara", "sara@123");
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * The id must name an EditText, or the cast fails.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the error text on errorField, or null if none, so each assertion checks which
     * field's check fired.
     */
    private static String send(ActivityFeedBack feedback, int errorField) {
        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        CharSequence error = ((TextView) feedback.findViewById(errorField)).getError();
        return error == null ? null : error.toString();
    }

    private static Intent started() {
        // Robolectric removes the intent it returns, so successive calls yield successive started
        // activities, and null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fills only name, email and review text; the other fields keep whatever the screen sets.
     */
    private static ActivityFeedBack filledFeedback() {
        ActivityFeedBack feedback = start(ActivityFeedBack.class);
        type(feedback, R.id.edtFeedbackFullName, "Sara Khan");
        type(feedback, R.id.edtFeedBackEmail, "sara@desertstar.example");
        type(feedback, R.id.your_review_id, "Smooth booking");
        return feedback;
    }

    @Test
    public void feedbackChecksShowTheirMessagesInTurnAndSendNothing() {
        ActivityFeedBack feedback = start(ActivityFeedBack.class);
        // Each send stops at the first failing check, so fixing one field at a time walks through
        // them in order: name, empty email, email format, travel date, feedback text.
        assertEquals("please enter full name", send(feedback, R.id.edtFeedbackFullName));
        type(feedback, R.id.edtFeedbackFullName, "Sara Khan");
        assertEquals("please enter email id", send(feedback, R.id.edtFeedBackEmail));
        type(feedback, R.id.edtFeedBackEmail, "sara@");
        assertEquals("please enter valid email id", send(feedback, R.id.edtFeedBackEmail));
        type(feedback, R.id.edtFeedBackEmail, "sara@desertstar.example");
        ((TextView) feedback.findViewById(R.id.sppiner_month_text)).setText("");
        assertEquals("please enter traveler date", send(feedback, R.id.sppiner_month_text));
        ((TextView) feedback.findViewById(R.id.sppiner_month_text)).setText("01/05/2025");
        assertEquals("please enter feedback text", send(feedback, R.id.your_review_id));
        assertNull(started());
        // No check passed, so the progress bar was never shown.
        assertEquals(View.GONE, feedback.findViewById(R.id.progressFeedBack).getVisibility());
    }

    @Test
    public void completeFeedbackIsStoredAndThanksTheUserByName() throws Exception {
        ActivityFeedBack feedback = filledFeedback();
        ((RatingBar) feedback.findViewById(R.id.ratingBarHelp)).setRating(4);
        ((Spinner) feedback.findViewById(R.id.spnservice)).setSelection(2);
        type(feedback, R.id.ref_no_id, "RB1001");

        // A real 4×4 JPEG on disk gives the screen actual image bytes to encode.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picked = Uri.parse("content://gallery/7");
        // Fake cursor for the picked URI: every column resolves to index 0 and yields the temp
        // file's path, so the screen's path lookup finds the photo.
        shadowOf(feedback.getContentResolver()).setCursor(picked, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return 0; }
            public String getString(int column) { return photo.getPath(); }
            public void close() { }
        });
        // With the permission granted, the tap starts the gallery intent instead of asking for
        // permission.
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        feedback.findViewById(R.id.add_image_id).performClick();
        // The intent the tap started is answered with RESULT_OK and the picked URI, as a gallery
        // would answer it.
        shadowOf(feedback).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("Added 1 Images", ((TextView) feedback.findViewById(R.id.image_base64_id)).getText().toString());

        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        ActivityToast thanks = open(ActivityToast.class);
        assertTrue(((TextView) thanks.findViewById(R.id.message_tv)).getText().toString().contains("Sara Khan"));
        JSONObject stored = server.state().getJSONArray("feedback").getJSONObject(0);
        assertEquals(4, stored.getInt("OverallRating"));
        assertEquals("Dhow Cruise", stored.getString("ServiceType"));
        assertEquals("Smooth booking", stored.getString("FeedBackText"));
        assertEquals("RB1001", stored.getString("ReferenceNo"));
        assertEquals("Sara Khan", stored.getString("UserName"));
        assertEquals("DXB001", stored.getString("AgentCode"));
        assertEquals(1, stored.getJSONArray("Images").length());
        // Checks by its leading characters that the image was stored as Base64 JPEG data.
        assertTrue(stored.getJSONArray("Images").getString(0).startsWith("/9j/"));
    }

    @Test
    public void failedFeedbackSendSaysSoAndOpensNothing() {
        ActivityFeedBack feedback = filledFeedback();
        // The stub answers a "refused" token with a failure, so nothing is stored.
        Pref.getInstance(feedback).setToken("refused");
        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        // The toast comes only once the failed response is handled, hence the wait.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(feedback.getString(R.string.feedback_not_sent), ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    private static View row(ActivityContactUs contact, int position) {
        ListView list = contact.findViewById(R.id.office_list);
        // Waits for the adapter to be set, then builds a fresh view for the row.
        waitFor(() -> list.getAdapter() != null);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void contactUsListsTheOfficesAndTheirTapsDialMailAndMap() {
        ActivityContactUs contact = start(ActivityContactUs.class);
        View office = row(contact, 0);
        ListAdapter offices = ((ListView) contact.findViewById(R.id.office_list)).getAdapter();
        assertEquals(2, offices.getCount());
        // Row 1 is built with a null parent, which is enough for reading its text.
        assertEquals("Mumbai Sales Office", ((TextView) offices.getView(1, null, null).findViewById(R.id.txt_office_name)).getText().toString());

        office.findViewById(R.id.txt_landline_no).performClick();
        // started() is called right after each tap, so each intent belongs to the tap before it.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+97142081234", dial.getDataString());
        office.findViewById(R.id.txt_email_id).performClick();
        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"dubai@obmebex.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        office.findViewById(R.id.txt_check_us).performClick();
        MapActivity map = open(MapActivity.class);
        // Row 0's map tap opens MapActivity titled with that office's name and place.
        assertEquals("Dubai Head Office", ((TextView) map.findViewById(R.id.toolbar_text)).getText().toString());
        String place = ((TextView) map.findViewById(R.id.message_tv)).getText().toString();
        assertTrue(place, place.contains("Bay Square") && place.contains("25.1860") && place.contains("55.2820"));
    }

    @Test
    public void anOfficeWithoutLandlineOrEmailDialsNoNumberAndStillOpensMail() {
        View office = row(start(ActivityContactUs.class), 1);
        office.findViewById(R.id.txt_landline_no).performClick();
        // This office has no landline, so the dial intent carries an empty number.
        assertEquals("tel:", started().getDataString());
        office.findViewById(R.id.txt_email_id).performClick();
        // A mail intent is still started even though the office has no email.
        assertEquals(Intent.ACTION_SEND, started().getAction());
    }

    @Test
    public void atAGlanceShowsItsTextAndTheBackArrowClosesIt() {
        ActivityAtAGlance glance = start(ActivityAtAGlance.class);
        assertEquals(glance.getString(R.string.at_a_glance_text), ((TextView) glance.findViewById(R.id.glance_tv)).getText().toString());
        glance.findViewById(R.id.arrow_back).performClick();
        // The back arrow finishes the screen itself.
        assertTrue(glance.isFinishing());
    }
}
