/*
 * Drives the booking screen end to end against the stub server. Each test signs in through
 * AppFlow, opens ActivityBookingDetail for one reference, and checks both what the rows show and
 * what the stub wrote to its state file. The list repeats one row layout, and findViewById returns
 * only the first match, so the helpers walk the whole view tree to collect every view or text with
 * a given id. Server effects are read through voucher and status only after a toast or a view
 * change shows that the app's call has finished.
 */
package com.obmebex.android.booking;

import static com.obmebex.android.AppFlow.signIn;
import static com.obmebex.android.AppFlow.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.android.AppFlow;
import com.obmebex.android.R;
import com.obmebex.android.StubServer;
import com.obmebex.android.visamodule.visauploaddocument.ActivityVisaUploadDocument;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric runs activities, dialogs and toasts on the JVM, and lets the tests idle the main
 * looper by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingDetailTest {
    /**
     * A class rule starts one stub process before the first test and stops it after the last, so
     * any change one test makes stays visible to the tests that run after it.
     */
    @ClassRule
    public static final StubServer server = new StubServer();

    /**
     * Returns the controller and not only the activity, so a test can drive the lifecycle later,
     * as the visa test does.
     */
    private static ActivityController<ActivityBookingDetail> start(String reference) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBookingDetail.class).putExtra("REF", reference);
        // setup runs create, start and resume but does not wait for the server reply, so the rows
        // may not exist yet when this returns.
        return Robolectric.buildActivity(ActivityBookingDetail.class, intent).setup();
    }

    /** The booking screen of the reference, once its rows show. */
    private static ActivityBookingDetail open(String reference) {
        ActivityBookingDetail activity = start(reference).get();
        // getChildCount counts row views already laid out, not adapter items, so this waits until
        // the reply has arrived and been drawn.
        waitFor(() -> ((ListView) activity.findViewById(R.id.booking_detail_list)).getChildCount() > 0);
        return activity;
    }

    /**
     * Callers keep this object and compare it by identity; a different adapter instance means the
     * screen has loaded its data again.
     */
    private static Object adapter(Activity activity) {
        return ((ListView) activity.findViewById(R.id.booking_detail_list)).getAdapter();
    }

    /**
     * Depth-first and in layout order, with the root itself checked first, so matches come back in
     * on-screen row order, which the list assertions depend on.
     */
    private static List<View> all(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        // The instanceof test is part of the loop condition, so a leaf view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    private static List<View> all(Activity activity, int id) {
        return all(activity.getWindow().getDecorView(), id, new ArrayList<>());
    }

    private static List<String> texts(Activity activity, int id) {
        return texts(activity.getWindow().getDecorView(), id);
    }

    /**
     * Every match is cast to TextView, so an id that also names a non-text view would throw
     * ClassCastException.
     */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : all(root, id, new ArrayList<>())) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * The stub's voucher of the reference, or with index >= 0 that booking of it. Read only once the
     * app has no call under way (the stub rewrites its state file after each call).
     */
    private static JSONObject voucher(String reference, int index) {
        // If the reference is missing, the loop runs past the array's end and getJSONObject
        // throws; that exception, like any parse failure, is caught below and rethrown as an
        // AssertionError that fails the test.
        try {
            JSONArray bookings = server.state().getJSONArray("bookings");
            for (int i = 0; ; i++) {
                JSONObject voucher = bookings.getJSONObject(i);
                if (voucher.getString("ReferenceNo").equals(reference)) {
                    // A negative index returns the voucher itself; for example, index 1 returns
                    // the second entry of its TourBookingList.
                    return index < 0 ? voucher : voucher.getJSONArray("TourBookingList").getJSONObject(index);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String status(String reference, int index) {
        // optString gives an empty string rather than throwing when the booking has no
        // BookingStatus.
        return voucher(reference, index).optString("BookingStatus");
    }

    private static void waitForToast(String text) {
        // Checked again on every poll; while no toast has been shown the latest text is null, so
        // equals is false and the wait goes on.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the reason into the open cancellation dialog and confirms. */
    private static AlertDialog cancelWith(String reason) {
        // Expects the cancellation dialog to be open already, since it takes whatever AlertDialog
        // was shown last.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtxtCancelReason)).setText(reason);
        // Whether the dialog closes is up to the app; returning it lets the caller check isShowing
        // after a rejected reason.
        dialog.findViewById(R.id.btnDialogOk).performClick();
        return dialog;
    }

    @Test
    public void bookingShowsReferenceServicesStatusesAndConvertedTotal() {
        signIn("DXB001", "sara", "sara@123");
        ActivityBookingDetail activity = open("OBX-240107");

        assertEquals("OBX-240107", texts(activity, R.id.toolbar_text).get(0));
        assertEquals(asList("Burj Khalifa At The Top", "Palm Jumeirah Resort", "Marina Dhow Cruise", "Hatta Mountain Tour"),
                texts(activity, R.id.tour_name_tv));
        // Statuses line up one-to-one with the names above. The cancelled Marina Dhow Cruise is
        // left out of the total: 367.30 + 734.60 + 183.65 = 1285.55 AED, and 1285.55 / 3.673 =
        // 350.00 USD.
        assertEquals(asList("Vouchered", "Confirmed", "Cancelled", "On Request"), texts(activity, R.id.bookingStatusTV));
        // (367.30 + 734.60 + 183.65) AED / 3.673, the cancelled booking left out
        assertEquals("USD 350.00", texts(activity, R.id.grand_total_value1_tv).get(0));
    }

    @Test
    public void eachBookingOffersCancelShareAndAutoReleaseByItsOwnPolicies() {
        signIn("DXB001", "sara", "sara@123");
        // a refundable ticket, then a confirmed booking with no policy of its own
        ActivityBookingDetail activity = open("OBX-240106");
        List<Boolean> cancels = new ArrayList<>();
        // isShown is true only when the view and every ancestor are visible, so a hidden row
        // layout also counts as not offered.
        for (View cancel : all(activity, R.id.cancelBookingLayout)) {
            cancels.add(cancel.isShown());
        }
        assertEquals(asList(true, false), cancels);
        // The second row's auto-release text; for the booking without its own policy, nothing
        // follows the colon but the line break.
        String release = texts(activity, R.id.txtAccountVerification).get(1);
        assertTrue(release, release.contains("if you do not voucher before: \n"));

        // Share on the first row, the refundable ticket, must first warn that downloading ends its
        // cancellation.
        all(activity, R.id.shareLayout).get(0).performClick();
        assertEquals("Once the ticket is downloaded this booking can no longer be cancelled.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void cancelNeedsAReasonOfMoreThan8CharactersThenCancelsWithTheStubsCharge() throws Exception {
        signIn("DXB001", "sara", "sara@123");
        // This reference has a single row, so plain findViewById reaches its only cancel button.
        ActivityBookingDetail activity = open("OBX-240108");
        activity.findViewById(R.id.cancelBookingLayout).performClick();
        assertEquals("AED 120.00", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancellation_amount_value)).getText().toString());

        // "too late" is exactly 8 characters, so it is rejected: the dialog stays open and the
        // stub still shows Vouchered.
        AlertDialog dialog = cancelWith("too late");
        assertEquals("Cancellation reason must be more than 8 characters!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("Vouchered", status("OBX-240108", 0));

        // "Plans changed" has 13 characters, so it passes; the charge in the toast must match the
        // AED 120.00 the dialog showed.
        cancelWith("Plans changed");
        waitForToast("Booking cancelled. Charge AED 120.00, refund AED 380.00.");
        // Waiting for the row to redraw also means the call has finished before the state file is
        // read.
        waitFor(() -> texts(activity, R.id.bookingStatusTV).equals(asList("Cancelled")));
        JSONObject booking = voucher("OBX-240108", 0);
        assertEquals("Cancelled", booking.getString("BookingStatus"));
        assertEquals(120.0, booking.getDouble("CancellationCharge"), 0);
    }

    @Test
    public void hotelCancelCancelsTheTappedBookingWithItsOwnPolicy() throws Exception {
        signIn("DXB001", "sara", "sara@123");
        ActivityBookingDetail activity = open("OBX-240109");
        // The second row's cancel, so the dialog must show that booking's own 150.00 charge, not
        // the first row's.
        all(activity, R.id.cancelBookingLayout).get(1).performClick();
        assertEquals("AED 150.00", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancellation_amount_value)).getText().toString());

        cancelWith("Dates changed");
        waitFor(() -> texts(activity, R.id.bookingStatusTV).equals(asList("Vouchered", "Cancelled")));
        assertEquals("Cancelled", status("OBX-240109", 1));
        assertEquals(150.0, voucher("OBX-240109", 1).getDouble("CancellationCharge"), 0);
        // The other booking under the same reference must keep its status.
        assertEquals("Vouchered", status("OBX-240109", 0));
    }

    @Test
    public void cityTourPolicyShowsEachPeriodsOwnDates() {
        signIn("DXB001", "sara", "sara@123");
        open("OBX-240108").findViewById(R.id.cancellation_policy_layout).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each period shows its own dates; the second begins one second after the first ends, at
        // 08:00:00 and then 08:00:01 on 12/10/2026.
        assertEquals(asList("12/01/2026 09:00:00 AM", "12/10/2026 08:00:01 AM"), texts(dialog, R.id.cancellation_date_tv_fromTour));
        assertEquals(asList("12/10/2026 08:00:00 AM", "06/01/2030 08:00:00 AM"), texts(dialog, R.id.cancellation_date_tv_toTour));
    }

    @Test
    public void voucheringAConfirmedBookingSetsVoucheredAndKeepsItsFreeCancellation() {
        signIn("DXB001", "sara", "sara@123");
        ActivityBookingDetail activity = open("OBX-240101");
        // free until 18 Jan 2027 09:00, released 4 hours before
        assertTrue(texts(activity, R.id.txtAccountVerification).get(0).contains("if you do not voucher before: 18 Jan 2027 05:00 AM"));
        activity.findViewById(R.id.voucherBookingLayout).performClick();
        // Confirms the voucher prompt through its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitForToast("Booking vouchered.");
        waitFor(() -> texts(activity, R.id.bookingStatusTV).equals(asList("Vouchered")));
        assertEquals("Vouchered", status("OBX-240101", 0));
        // After vouchering, the free-cancellation date is still shown and cancel is still offered.
        assertEquals(asList("Free cancellation until 18 Jan 2027 09:00 AM"), texts(activity, R.id.last_cancellation_date));
        assertTrue(activity.findViewById(R.id.linLay_last_cancellation_date).isShown() && activity.findViewById(R.id.cancelBookingLayout).isShown());
    }

    @Test
    public void anAgentSeesOnlyItsOwnBookingsAndVouchersOnlyWithinItsCredit() {
        signIn("BOM002", "ravi", "ravi@456");
        // Uses start rather than open, since a booking of another agent never shows rows to wait
        // for.
        start("OBX-240101");
        waitForToast("Booking OBX-240101 not found");

        // owes 450 + 300 on a credit limit of 500
        ActivityBookingDetail activity = open("OBX-240203");
        Object shown = adapter(activity);
        activity.findViewById(R.id.voucherBookingLayout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Available credit is 500 - (450 + 300) = -250.00, which the toast reports.
        waitForToast("Not enough credit limit to voucher this booking (available AED -250.00).");
        // The screen reloads after the refusal; waiting for the new adapter ensures the call has
        // ended before the status is read.
        waitFor(() -> adapter(activity) != shown);
        assertEquals("Confirmed", status("OBX-240203", 0));
    }

    @Test
    public void mailGoesOutOnlyToAValidAddressFromTheShownSender() throws Exception {
        signIn("DXB001", "sara", "sara@123");
        ActivityBookingDetail activity = open("OBX-240107");
        // The dialog is opened again for each address; the first has no @ and must be rejected
        // before anything is sent.
        for (String address : asList("desk at client", "desk@client.example")) {
            activity.findViewById(R.id.sendToMailLayout).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("priya@mail.example", ((EditText) dialog.findViewById(R.id.sender_email_et)).getText().toString());
            ((EditText) dialog.findViewById(R.id.recipient_email_et)).setText(address);
            dialog.findViewById(R.id.btnDialogForgotOk).performClick();
            if (address.equals("desk at client")) {
                // The toast is checked straight away, with no wait, since it comes from the
                // dialog's own check and not from a reply.
                assertEquals("please (valid) enter email id", ShadowToast.getTextOfLatestToast());
            }
        }

        waitForToast("Voucher sent to desk@client.example");
        JSONArray outbox = server.state().getJSONArray("outbox");
        // Exactly one mail in the outbox shows the rejected address never reached the stub.
        assertEquals(1, outbox.length());
        assertEquals("priya@mail.example desk@client.example", outbox.getJSONObject(0).getString("From") + " " + outbox.getJSONObject(0).getString("To"));
        assertEquals("Voucher OBX-240107 - Burj Khalifa At The Top", outbox.getJSONObject(0).getString("Subject"));
    }

    @Test
    public void ticketDownloadWritesThePdf() throws Exception {
        signIn("DXB001", "sara", "sara@123");
        ActivityBookingDetail activity = open("OBX-240107");
        Object shown = adapter(activity);
        activity.findViewById(R.id.downloadTicketLayout).performClick();

        // The toast carries the saved file's path after a fixed prefix, which the next steps strip
        // off to find the file.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Ticket saved to "));
        waitFor(() -> adapter(activity) != shown);
        File file = new File(ShadowToast.getTextOfLatestToast().substring("Ticket saved to ".length()));
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
        // Read as ASCII, since only the PDF header, trailer and text operators are compared.
        assertTrue(pdf.startsWith("%PDF-1.4\n") && pdf.endsWith("%%EOF\n"));
        assertTrue(pdf.contains("(Ticket OBX-240107) Tj T* (Product: Burj Khalifa At The Top) Tj T* (Date: 12 Jan 2027) Tj T* (Status: Vouchered)"));
        // The ticket is read only after the adapter reload, so the stub has already marked this
        // ticket as downloaded.
        assertEquals(1, voucher("OBX-240107", 0).getInt("IsTicketDownloded"));
    }

    @Test
    public void viewVoucherShowsTheTappedBooking() {
        signIn("DXB001", "sara", "sara@123");
        open("OBX-240107").findViewById(R.id.viewVoucherLayout).performClick();

        // AppFlow.open waits for the app to request the voucher screen, then builds it from that
        // same intent.
        ActivityVoucherDetailNew voucher = AppFlow.open(ActivityVoucherDetailNew.class);
        assertEquals("Voucher OBX-240107", texts(voucher, R.id.toolbar_text).get(0));
        String text = texts(voucher, R.id.message_tv).get(0);
        assertTrue(text, text.startsWith("Burj Khalifa At The Top (City Tour)\nVoucher no: AV-70007\nStatus: Vouchered\nDate: 12 Jan 2027"));
        assertTrue(text, text.endsWith("Passengers: Priya Nair, Arjun Nair\nAmount: USD 100.00"));
    }

    @Test
    public void voucherPdfIsSavedAndSharedThroughActionSend() throws Exception {
        signIn("DXB001", "sara", "sara@123");
        ActivityBookingDetail activity = open("OBX-240107");
        activity.findViewById(R.id.downloadPdfLayout).performClick();

        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The app starts a chooser; the ACTION_SEND intent it carries sits in EXTRA_INTENT.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obmebex.android.fileprovider", pdf.getAuthority());
        File dir = activity.getExternalFilesDir(null);
        // Looks for the file under the URI's last segment in the external files dir, or in the
        // internal files dir when there is no external one.
        File file = new File(dir != null ? dir : activity.getFilesDir(), pdf.getLastPathSegment());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII)
                .contains("(Voucher OBX-240107) Tj T* (Product: Burj Khalifa At The Top)"));
    }

    @Test
    public void visaRowShowsItsTitleDateAndPolicyAndItsDocumentUploadHidesTheUploadLink() throws Exception {
        signIn("DXB001", "sara", "sara@123");
        ActivityController<ActivityBookingDetail> controller = start("OBX-240105");
        // Waits on the upload link rather than using open, since the assertions need that link to
        // exist.
        waitFor(() -> all(controller.get(), R.id.lytVisaUploadDoc).size() == 1);
        assertEquals(asList("30 Days Tourist Visa"), texts(controller.get(), R.id.tour_name_tv));
        assertEquals(asList("05 Jan 2027"), texts(controller.get(), R.id.txtVoucherTravelDateVisa));
        controller.get().findViewById(R.id.cancellation_policy_layout).performClick();
        // The two policy periods of the visa, read from the dialog's own view tree.
        assertEquals(asList("05 Dec 2026 TO 29 Dec 2026", "29 Dec 2026 TO 05 Jan 2027"),
                texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.cancellation_date_tv));
        View upload = all(controller.get(), R.id.lytVisaUploadDoc).get(0);
        assertEquals(View.VISIBLE, upload.getVisibility());
        upload.performClick();

        ActivityVisaUploadDocument document = AppFlow.open(ActivityVisaUploadDocument.class);
        document.findViewById(R.id.choose_document_btn).performClick();
        // Robolectric records the chooser request instead of showing it, so the test answers it
        // itself with a three-byte image registered for a content URI.
        ShadowActivity.IntentForResult chooser = shadowOf(document).getNextStartedActivityForResult();
        Uri image = Uri.parse("content://media.example/passport.jpg");
        shadowOf(document.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(document).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        // The screen finishes only on a non-null reply, so this also proves the stub answered.
        waitFor(document::isFinishing);
        // Index -1 reads the flag on the voucher itself, not on one of its bookings.
        assertEquals(true, voucher("OBX-240105", -1).getBoolean("IsDocumentUploaded"));

        // Sends the screen to the background and brings it back; the link must then be hidden,
        // showing that the screen reflects the upload.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> all(controller.get(), R.id.lytVisaUploadDoc).get(0).getVisibility() == View.GONE);
    }
}
