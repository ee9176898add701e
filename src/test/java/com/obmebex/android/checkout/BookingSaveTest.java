/*
 * Robolectric tests that take a signed-in agent from a filled cart through one payment option,
 * then read the saved booking back from the StubServer's recorded state. Each test builds its cart
 * with CheckoutFlow helpers and picks a path: the credit limit with vouchering, a card payment
 * through the PaidGateway shadow, or another agent's credit limit. savedVoucher checks that the
 * booking screen the app opens belongs to the booking the server stored last. The server is a
 * class rule, so its state is shared by all tests in this class and bookings pile up across them.
 */
package com.obmebex.android.checkout;

import static com.obmebex.android.AppFlow.nextStarted;
import static com.obmebex.android.AppFlow.signIn;
import static com.obmebex.android.AppFlow.waitFor;
import static com.obmebex.android.checkout.CheckoutFlow.addTour;
import static com.obmebex.android.checkout.CheckoutFlow.openCart;
import static com.obmebex.android.checkout.CheckoutFlow.pay;
import static com.obmebex.android.checkout.CheckoutFlow.paymentOptions;
import static com.obmebex.android.checkout.CheckoutFlow.replied;
import static com.obmebex.android.checkout.CheckoutFlow.start;
import static com.obmebex.android.checkout.CheckoutFlow.withText;
import static com.obmebex.android.obmebex.activity.HomeTest.CART;
import static com.obmebex.android.obmebex.activity.HomeTest.tapEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obmebex.android.R;
import com.obmebex.android.StubServer;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.payfort.fort.android.sdk.base.callbacks.FortPayment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class BookingSaveTest {
    @ClassRule
    public static final StubServer server = new StubServer();

    /** The voucher the booking save made, once the app has opened its booking details. */
    private static JSONObject savedVoucher() throws Exception {
        // The app signals a finished save by starting the next activity. nextStarted takes that
        // intent as the booking detail screen, and its "REF" extra must equal the newest booking's
        // ReferenceNo.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String reference = nextStarted(ActivityBookingDetail.class).getStringExtra("REF");
        JSONArray bookings = server.state().getJSONArray("bookings");
        // The last entry is used because bookings saved by earlier tests of this class stay in the
        // shared server state.
        JSONObject voucher = bookings.getJSONObject(bookings.length() - 1);
        assertEquals(reference, voucher.getString("ReferenceNo"));
        return voucher;
    }

    @Test
    public void voucheringOnCreditNeedsTheNumberThenSavesTheBooking() throws Exception {
        // openCart(1) holds the Safari row first and the hotel second. Removing the first row
        // leaves only the hotel at AED 2460, which the credit path below books on its own.
        ActivityShoppingCart cart = openCart(1);
        ((LinearLayout) cart.findViewById(R.id.cart_items)).getChildAt(0).findViewById(R.id.cart_item_remove).performClick();
        // Waits for the removal request's progress dialog to close, so checkout starts from the
        // cart the server now holds.
        replied();
        ActivityPaymentOptions options = paymentOptions(cart);
        withText(options, "Pay By Credit Limit").performClick();
        // Choosing the credit limit opens a dialog. It is kept because More Info, the voucher
        // switch, the number field and Choose all live in it.
        Dialog dialog = ShadowDialog.getLatestDialog();

        // More Info opens the info screen. At this point it shows the confirm section and hides
        // the voucher section.
        dialog.findViewById(R.id.txtMoreInfo).performClick();
        ActivityInfoDetails info = start(ActivityInfoDetails.class).get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.linear_confirm).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.lineat_voucher).getVisibility());

        assertTrue(dialog.findViewById(R.id.voucher_booking).isShown());  // this agent may voucher
        dialog.findViewById(R.id.voucher_booking).performClick();
        // Choose is pressed with vouchering on but no number yet; the screen refuses it with a
        // toast, and the trailing spaces belong to that toast's text.
        dialog.findViewById(R.id.txtChoose).performClick();
        assertEquals("Fill Number  ", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtNumber)).setText("LN-2002");
        // With the number filled in, the same press goes on to save the booking.
        dialog.findViewById(R.id.txtChoose).performClick();

        // The saved voucher must hold the hotel alone, marked Vouchered at its 2460 price and
        // carrying the typed number. SHJ004's cart on the server must also be emptied.
        JSONObject voucher = savedVoucher();
        assertEquals("SHJ004", voucher.getString("AgentCode"));
        JSONObject hotel = voucher.getJSONArray("TourBookingList").getJSONObject(0);
        assertEquals(1, voucher.getJSONArray("TourBookingList").length());
        assertEquals("Vouchered", hotel.getString("BookingStatus"));
        assertEquals(2460.0, hotel.getDouble("TotalAmount"), 0);
        assertEquals("LN-2002", hotel.getString("AgentVoucherNo"));
        assertEquals(0, server.state().getJSONObject("carts").getJSONArray("SHJ004").length());

        // A freshly built cart screen fetches the cart again; once that request is answered it
        // shows the empty view.
        ActivityShoppingCart emptied = Robolectric.buildActivity(ActivityShoppingCart.class).setup().get();
        replied();
        assertEquals(View.VISIBLE, emptied.findViewById(R.id.cart_empty).getVisibility());
    }

    /** The card gateway as this test alone sets it: it takes the payment and keeps the amount handed. */
    @Implements(FortPayment.class)
    public static class PaidGateway {
        /**
         * Static so the test can read the amount after the app has called pay. Each call
         * overwrites it, and it is never reset between tests.
         */
        static double handed;

        @Implementation
        public static boolean pay(String method, double amount) {
            // Returning true makes the app treat the charge as taken.
            handed = amount;
            return true;
        }
    }

    @Test
    @Config(shadows = PaidGateway.class)
    public void aPaidCardIsChargedTheFormsAmountAndSavesTheBookingLikeTheCreditPath() throws Exception {
        ActivityPaymentOptions options = paymentOptions(openCart(1));  // AED 2610, above the agent's credit
        withText(options, "Pay By Credit/Debit Card").performClick();
        // Paying on the card form starts the payment screen, which calls the shadowed pay.
        pay(start(CheckoutPaymentInfo.class).get(), "4111111111111111", "Lina Haddad", "12/27", "123");
        RaynaPaymentActivity payment = start(RaynaPaymentActivity.class).get();
        // 2.5 % of 2610 is 65.25, so the gateway is handed 2610 + 65.25 = 2675.25.
        assertEquals(2675.25, PaidGateway.handed, 0.001);  // with the 2.5 % the form showed
        // the host hands the payment screen's answer on to the options screen, as the card form asks
        assertTrue((payment.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        // The test hands the payment screen's result code to the options screen itself, as the
        // reply to its card-form request; this is what moves the options screen on to saving.
        shadowOf(options).receiveResult(new Intent(options, CheckoutPaymentInfo.class), shadowOf(payment).getResultCode(), null);

        JSONObject paid = savedVoucher();
        // Both cart rows are booked and marked paid for SHJ004. The values are joined into one
        // string so a failure shows all three at once.
        assertEquals("SHJ004 true 2", paid.getString("AgentCode") + " " + paid.getBoolean("IsPaid") + " " + paid.getJSONArray("TourBookingList").length());
        assertEquals(0, server.state().getJSONObject("carts").getJSONArray("SHJ004").length());
        // The app's stored cart count goes back to "0" as well.
        assertEquals("0", Pref.getInstance(options).getShoppinCartCount());
    }

    @Test
    public void theToursPickupAndOtherAnswersAreKeptOnTheBookedTour() throws Exception {
        ActivityHome home = signIn("DXB001", "sara", "sara@123");  // SHJ004's credit stays for the other test
        addTour(home, 1);
        tapEntry(home, CART);
        // DXB001's cart holds only the Safari, whose questions paymentOptions answered through
        // answerTourQuestions. Its first booked row is therefore that tour.
        withText(paymentOptions(start(ActivityShoppingCart.class).get()), "Pay By Credit Limit").performClick();
        JSONObject tour = savedVoucher().getJSONArray("TourBookingList").getJSONObject(0);
        // The pickup is the first place the "marina" lookup offered.
        assertEquals("Dubai Marina, Dubai, United Arab Emirates", tour.getString("Pickup"));
        // TreeMap sorts the field names, so the key list below compares in alphabetical order
        // whatever order the server sent.
        Map<String, String> answers = new TreeMap<>();
        for (int i = 0; i < tour.getJSONArray("OperationsDetails").length(); i++) {
            JSONObject answer = tour.getJSONArray("OperationsDetails").getJSONObject(i);
            answers.put(answer.getString("FieldName"), answer.getString("FieldValue"));
        }
        assertEquals("[Add-ons, Date Of Birth, Meal Preference, Seating]", answers.keySet().toString());
        // A question with several ticked options keeps them in one FieldValue, joined by ", ".
        assertEquals("Quad Bike, Henna Painting Non Vegetarian Front",
                answers.get("Add-ons") + " " + answers.get("Meal Preference") + " " + answers.get("Seating"));
    }
}
