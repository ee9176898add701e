/*
 * Robolectric tests of the cart screen and the checkout screen, run on the cart
 * CheckoutFlow.openCart builds for SHJ004: the Desert Safari and a Palm Garden Hotel stay. They
 * check the listed items and their cancellation policies, the totals, and the agent-reference
 * field. They also check that the title boxes write into ModelPassengerDetail's shared rows, the
 * order in which Pay Now names missing fields, and the tour passenger screen with its pickup
 * lookup. Expected dates are computed from today through HotelTest.inDays, so they move with the
 * day of the run. ModelCheckout and ModelPassengerDetail are singletons, read back after the
 * screens have filled them.
 */
package com.obmebex.android.checkout;

import static com.obmebex.android.AppFlow.nextStarted;
import static com.obmebex.android.AppFlow.waitFor;
import static com.obmebex.android.checkout.CheckoutFlow.answerTourQuestions;
import static com.obmebex.android.checkout.CheckoutFlow.checkout;
import static com.obmebex.android.checkout.CheckoutFlow.checkoutRow;
import static com.obmebex.android.checkout.CheckoutFlow.fillPassengers;
import static com.obmebex.android.checkout.CheckoutFlow.openCart;
import static com.obmebex.android.checkout.CheckoutFlow.payNow;
import static com.obmebex.android.checkout.CheckoutFlow.placeDialog;
import static com.obmebex.android.checkout.CheckoutFlow.pickPlace;
import static com.obmebex.android.checkout.CheckoutFlow.question;
import static com.obmebex.android.checkout.CheckoutFlow.start;
import static com.obmebex.android.checkout.CheckoutFlow.texts;
import static com.obmebex.android.checkout.CheckoutFlow.touch;
import static com.obmebex.android.checkout.CheckoutFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.StubServer;
import com.obmebex.android.hotel.HotelTest;
import com.obmebex.android.passengerdetail.ActivityTourPassengerDetail;
import com.obmebex.android.passengerdetail.model.ModelPassengerDetail;
import com.obmebex.android.passengerdetail.setters.SetterItem;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {
    @ClassRule
    public static final StubServer server = new StubServer();

    /**
     * Formats the day that many days ahead with the given pattern in the English locale, matching
     * the date strings the app puts in its policy texts.
     */
    private static String inDays(int days, String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(HotelTest.inDays(days).getTime());
    }

    @Test
    public void cartShowsTheTourAndTheHotelWithTheirPolicies() {
        // With the tour eight days ahead, 48 hours before its 15:00 start falls six days ahead,
        // which is the free-cancellation deadline expected below.
        ActivityShoppingCart cart = openCart(8);
        LinearLayout items = (LinearLayout) cart.findViewById(R.id.cart_items);
        // Each cart entry is one child of the list: the tour first, then the hotel.
        assertEquals(2, items.getChildCount());
        // the Safari starts at 15:00 and is free until 48 hours before, the hotel until 3 days before check-in
        assertTrue(texts(items.getChildAt(0)).containsAll(Arrays.asList("Desert Safari", "AED 150.00",
                "Tour Name : Evening Safari with BBQ Dinner", inDays(6, "dd-MM-yyyy") + " 15:00:00 or earlier", "No Charge",
                inDays(7, "dd-MM-yyyy") + " 15:00:01 onwards", "You will be charged AED 150.00")));
        assertTrue(texts(items.getChildAt(1)).containsAll(Arrays.asList("Palm Garden Hotel", "AED 2460.00",
                "Room 2: Superior Room-Room Only", inDays(7, "dd/MM/yyyy") + " 12:00:00 AM or earlier",
                inDays(7, "dd/MM/yyyy") + " 12:00:00 AM onwards", "You will be charged AED 1230.00")));
        // 150.00 for the tour plus 2460.00 for the hotel gives 2610.00.
        assertEquals("Total AED 2610.00", ((TextView) cart.findViewById(R.id.cart_total)).getText().toString());
    }

    @Test
    public void checkoutTotalsTheCartAndAsksForTheAgentReferenceOnceAChargeHasBegun() {
        // openCart(1) puts the Safari tomorrow, already inside its 48-hour window. The checkout
        // then shows the agent reference field and the model marks the order non-refundable.
        CheckoutActivity checkout = checkout(openCart(1)).get();
        assertTrue(((TextView) checkout.findViewById(R.id.checkout_grant_total_value)).getText().toString().endsWith("AED 2610.00"));
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.lytAgentRefNo).getVisibility());
        assertTrue(ModelCheckout.getInstance().isNonRefundable());
    }

    @Test
    public void titleBoxesGiveTheLeadPassengerOfEveryRowThatTitle() {
        CheckoutActivity checkout = checkout(openCart(1)).get();
        // Ticking Mrs. sets that title on the lead passenger of each row. The wait lasts until the
        // prefix label shows it.
        checkout.findViewById(R.id.check_mrs_id).performClick();
        waitFor(() -> ((TextView) checkout.findViewById(R.id.txtSpinnerPrefix)).getText().toString().equals("Mrs."));
        // Each row keeps its lead passenger in two places, the item list and the hotel item's
        // parents list, and both must carry the title.
        for (SetterMainDetail row : ModelPassengerDetail.getInstance().getListSetterMainDetails()) {
            assertEquals("Mrs.", row.getListSetterItems().get(0).getPrefix());
            assertEquals("Mrs.", row.getSetterHotelItems().get(0).getParentsItemDetailList().get(0).getPrefix());
        }
    }

    @Test
    public void payNowNamesWhatIsMissing() {
        ActivityController<CheckoutActivity> controller = checkout(openCart(1));
        CheckoutActivity checkout = controller.get();
        View screen = checkout.getWindow().getDecorView();
        // payNow returns the latest toast. Fields are filled one at a time, so each message names
        // the next missing piece in the order the screen checks them.
        assertEquals("Fill Leader Details", payNow(checkout));
        type(screen, R.id.edTxt_firstName, "Lina");
        assertEquals("Please Enter Your Last Name", payNow(checkout));
        type(screen, R.id.edTxt_lastName, "Haddad");
        assertEquals("Please Enter Required Fields.", payNow(checkout));
        // fillPassengers fills the tour row on its passenger screen and the hotel row's guests in
        // place. Only the contact and reference checks remain after it.
        fillPassengers(controller);
        // The primary email is cleared on purpose, to show it is checked after the passengers.
        type(screen, R.id.edtCheckoutPrimaryEmaiId, "");
        assertEquals("please enter primary email.", payNow(checkout));
        // This address is refused as invalid, while the longer one below passes.
        type(screen, R.id.edtCheckoutPrimaryEmaiId, "lina@coral");
        assertEquals("please enter valid primary email.", payNow(checkout));
        type(screen, R.id.edtCheckoutPrimaryEmaiId, "lina@coralcoast.example");
        // Eight digits are refused as a mobile number; the twelve-digit number below passes.
        type(screen, R.id.edtCheckoutPrimaryMobile, "97155123");
        assertEquals("please enter valid primary mobile number.", payNow(checkout));
        type(screen, R.id.edtCheckoutPrimaryMobile, "971551234567");
        assertEquals("please enter agent reference no.", payNow(checkout));
        type(screen, R.id.edtCheckOutReferenceNo, "LN-1001");
        // With every field filled, the press starts the payment options screen and stores the
        // reference in ModelCheckout.
        payNow(checkout);
        nextStarted(ActivityPaymentOptions.class);
        assertEquals("LN-1001", ModelCheckout.getInstance().getAgentReferenceNo());
    }

    @Test
    public void tourQuestionsOfEachKindAnsweredCompleteTheRow() {
        ActivityController<CheckoutActivity> controller = checkout(openCart(1));
        // Row 0 is the tour row. Its model object is kept so the answers saved by the passenger
        // screen can be read back from it.
        SetterMainDetail tour = ModelPassengerDetail.getInstance().getListSetterMainDetails().get(0);
        assertEquals("Details required", ((TextView) checkoutRow(controller.get(), 0).findViewById(R.id.checkout_item_status)).getText().toString());
        checkoutRow(controller.get(), 0).performClick();
        // The checkout is paused while the passenger screen runs and resumed afterwards, which is
        // when it redraws the row status.
        controller.pause();
        ActivityTourPassengerDetail passenger = start(ActivityTourPassengerDetail.class).get();
        type(passenger.getWindow().getDecorView(), R.id.passenger_first_name, "Lina");
        type(passenger.getWindow().getDecorView(), R.id.passenger_last_name, "Haddad");
        answerTourQuestions(passenger);
        EditText pickup = question(passenger, "Pickup Location").findViewById(R.id.Tour_Index_EditText);
        String picked = pickup.getText().toString();
        // The pickup is cleared after every answer is in place, so the save below fails on that
        // one required field.
        pickup.setText("");
        passenger.findViewById(R.id.passenger_save).performClick();
        assertEquals("Please Enter Required Fields.", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the lead passenger unvalidated.
        assertFalse(tour.getListSetterItems().get(0).isvalidate());

        pickup.setText(picked);
        passenger.findViewById(R.id.passenger_save).performClick();
        assertTrue(passenger.isFinishing());
        SetterItem lead = tour.getListSetterItems().get(0);
        assertTrue(lead.isvalidate());
        assertEquals("Dubai Marina, Dubai, United Arab Emirates", lead.getPickUpPoint());
        // Answers are stored as lists keyed by question label. A multi-choice question keeps each
        // ticked option, in order.
        assertEquals(Arrays.asList("Non Vegetarian"), tour.getStringListHashMap().get("Meal Preference"));
        assertEquals(Arrays.asList("Quad Bike", "Henna Painting"), tour.getStringListHashMap().get("Add-ons"));
        assertEquals(Arrays.asList("Front"), tour.getStringListHashMap().get("Seating"));
        // The date answer is the day the picker offered, which depends on today, so only its count
        // is checked.
        assertEquals(1, tour.getStringListHashMap().get("Date Of Birth").size());
        controller.resume();
        // After the resume, the row's status reads complete.
        assertEquals("Details complete", ((TextView) checkoutRow(controller.get(), 0).findViewById(R.id.checkout_item_status)).getText().toString());
    }

    @Test
    public void placeLookupListsTheMatchingPlacesAndFillsTheTouchedField() {
        ActivityController<CheckoutActivity> controller = checkout(openCart(1));
        checkoutRow(controller.get(), 0).performClick();
        ActivityTourPassengerDetail passenger = start(ActivityTourPassengerDetail.class).get();
        // Touching the pickup field opens the place lookup dialog.
        touch(question(passenger, "Pickup Location").findViewById(R.id.Tour_Index_EditText));
        Dialog dialog = placeDialog("marina");
        View list = dialog.findViewById(R.id.list_editplaces);
        // Typing "marina" lists three matching places from the stub server.
        assertEquals(3, ((android.widget.ListView) list).getAdapter().getCount());
        // Position 2 is the third match; it is written into the field that was touched.
        pickPlace(dialog, 2);
        assertEquals("Marina Mall, Abu Dhabi, United Arab Emirates",
                ((EditText) question(passenger, "Pickup Location").findViewById(R.id.Tour_Index_EditText)).getText().toString());
    }
}
