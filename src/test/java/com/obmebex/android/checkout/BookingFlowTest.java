/*
 * Books through the cart from sign-in with the CheckoutFlow and HomeTest helpers. It then checks
 * the booking screen, the stub's last stored booking, and the dashboard count and My Bookings
 * list. The first test pays on credit and makes a choice in the dialog that follows. The second
 * test gets no such dialog, and every one of its services comes back vouchered under the agent
 * reference.
 */
package com.obmebex.android.checkout;

import static com.obmebex.android.AppFlow.nextStarted;
import static com.obmebex.android.AppFlow.signIn;
import static com.obmebex.android.AppFlow.waitFor;
import static com.obmebex.android.checkout.CheckoutFlow.addRoom;
import static com.obmebex.android.checkout.CheckoutFlow.addTour;
import static com.obmebex.android.checkout.CheckoutFlow.paymentOptions;
import static com.obmebex.android.checkout.CheckoutFlow.start;
import static com.obmebex.android.checkout.CheckoutFlow.texts;
import static com.obmebex.android.checkout.CheckoutFlow.withText;
import static com.obmebex.android.obmebex.activity.HomeTest.CART;
import static com.obmebex.android.obmebex.activity.HomeTest.DASHBOARD;
import static com.obmebex.android.obmebex.activity.HomeTest.awaitReply;
import static com.obmebex.android.obmebex.activity.HomeTest.tapEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.StubServer;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A new user (DXB001) adds a tour and a hotel room from the app's start and books them on credit. */
@RunWith(RobolectricTestRunner.class)
public class BookingFlowTest {
    /**
     * One stub server serves both tests, so bookings saved by one test stay in the data the other
     * test reads.
     */
    @ClassRule
    public static final StubServer server = new StubServer();

    /**
     * Takes the last entry of the stub's bookings as the one this test has just saved.
     */
    private static JSONObject lastBooking() throws Exception {
        JSONArray bookings = server.state().getJSONArray("bookings");
        return bookings.getJSONObject(bookings.length() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The booking screen the save opened, once its rows show. */
    private static ActivityBookingDetail bookingDetail() {
        // The booking screen is only built here, so its rows are waited for before anything is
        // read.
        ActivityBookingDetail detail = start(ActivityBookingDetail.class).get();
        waitFor(() -> ((ListView) detail.findViewById(R.id.booking_detail_list)).getChildCount() > 0);
        return detail;
    }

    /**
     * Collects texts rather than views; the overload below searches only inside the booking list,
     * leaving out texts such as the toolbar.
     */
    private static List<String> all(View view, int id, List<String> found) {
        if (view.getId() == id) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    private static List<String> all(ActivityBookingDetail detail, int id) {
        return all(detail.findViewById(R.id.booking_detail_list), id, new ArrayList<>());
    }

    @Test
    public void hotelAndTourBookedOnCreditLandOnTheBookingAndInMyBookings() throws Exception {
        ActivityHome home = signIn("DXB001", "sara", "sara@123");
        awaitReply(() -> tapEntry(home, DASHBOARD));
        // Records the confirmed count before booking, so the check after saving can expect exactly
        // two more, one for each service.
        int confirmed = Integer.parseInt(text(home.findViewById(R.id.fragment_container), R.id.confirmed_value_tv));
        addTour(home, 8);
        ActivityShoppingCart cart = addRoom(home, 0);
        assertTrue(texts(cart.findViewById(R.id.cart_items)).containsAll(Arrays.asList("Desert Safari", "No Charge",
                "You will be charged AED 75.00", "Marina Pearl Resort", "You will be charged AED 2340.00")));
        assertEquals("Total AED 4830.00", text(cart.getWindow().getDecorView(), R.id.cart_total));

        ModelCheckout.getInstance().setAgentReferenceNo("LN-0999");  // as an earlier booking left it
        withText(paymentOptions(cart), "Pay By Credit Limit").performClick();
        // Picks txtChoose in the dialog that the credit option opened; the rows below then come
        // out Confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtChoose).performClick();
        ActivityBookingDetail detail = bookingDetail();
        JSONObject booking = lastBooking();
        String reference = booking.getString("ReferenceNo");
        assertEquals(reference, text(detail.getWindow().getDecorView(), R.id.toolbar_text));
        assertEquals(Arrays.asList("Desert Safari - Evening Safari with BBQ Dinner", "Marina Pearl Resort"), all(detail, R.id.tour_name_tv));
        assertEquals(Arrays.asList("Confirmed", "Confirmed"), all(detail, R.id.bookingStatusTV));
        assertEquals("AED 4830.00", text(detail.getWindow().getDecorView(), R.id.grand_total_value1_tv));
        // The reference left by an earlier booking must not appear anywhere in the stored booking.
        assertFalse(booking.toString().contains("LN-0999"));

        awaitReply(() -> tapEntry(home, DASHBOARD));
        assertEquals(String.valueOf(confirmed + 2), text(home.findViewById(R.id.fragment_container), R.id.confirmed_value_tv));
        awaitReply(() -> home.findViewById(R.id.lay_confirmed).performClick());
        ListView list = home.findViewById(R.id.my_booking_list);
        // The newest booking is expected in the last row; getView builds that row straight from
        // the adapter, so it can be read even if it is off screen.
        int last = list.getCount() - 1;
        assertEquals(reference, text(list.getAdapter().getView(last, null, list), R.id.my_booking_ref_tv));
        // A tap on that row must open the booking screen with the same reference in its REF extra.
        list.performItemClick(null, last, last);
        assertEquals(reference, nextStarted(ActivityBookingDetail.class).getStringExtra("REF"));
    }

    @Test
    public void aTourStartingTomorrowIsVoucheredOnCreditUnderTheAgentReference() throws Exception {
        ActivityHome home = signIn("DXB001", "sara", "sara@123");
        addTour(home, 1);
        addRoom(home, 0);
        tapEntry(home, CART);
        // Tapping the cart entry asks for the cart screen, which is then built here.
        ActivityShoppingCart cart = start(ActivityShoppingCart.class).get();
        assertTrue(texts(cart.findViewById(R.id.cart_items)).containsAll(Arrays.asList("Desert Safari", "Marina Pearl Resort")));

        // the tour's charge has begun: no confirm-or-voucher choice, the reference typed at checkout
        withText(paymentOptions(cart), "Pay By Credit Limit").performClick();
        // No dialog follows the payment choice here, and both services are vouchered right away.
        assertEquals(Arrays.asList("Vouchered", "Vouchered"), all(bookingDetail(), R.id.bookingStatusTV));
        JSONArray services = lastBooking().getJSONArray("TourBookingList");
        // Joins both services' values, so one comparison checks that each carries LN-1001.
        assertEquals("LN-1001 LN-1001", services.getJSONObject(0).getString("AgentVoucherNo") + " " + services.getJSONObject(1).getString("AgentVoucherNo"));
    }
}
