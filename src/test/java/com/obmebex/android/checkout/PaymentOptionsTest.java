/*
 * Robolectric tests of the payment options screen and the card form, run on SHJ004's AED 2610
 * cart. The credit limit is refused for lack of balance. The card form adds a 2.5 % handling
 * charge, checks its fields one at a time, and converts amounts when another currency is set.
 * Without a gateway shadow the payment screen ends unpaid. assertNothingBooked checks that the
 * server still holds both cart items and no booking for SHJ004.
 */
package com.obmebex.android.checkout;

import static com.obmebex.android.AppFlow.waitFor;
import static com.obmebex.android.checkout.CheckoutFlow.openCart;
import static com.obmebex.android.checkout.CheckoutFlow.pay;
import static com.obmebex.android.checkout.CheckoutFlow.paymentOptions;
import static com.obmebex.android.checkout.CheckoutFlow.start;
import static com.obmebex.android.checkout.CheckoutFlow.withText;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.StubServer;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Paying a cart of a tour tomorrow and a hotel stay (AED 2610, more than the agent's AED 2500 of credit) by credit limit and by card. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsTest {
    @ClassRule
    public static final StubServer server = new StubServer();

    private static void assertNothingBooked() throws Exception {
        // The server state is shared across this class's tests, so these checks count only
        // SHJ004's cart and bookings.
        JSONObject state = server.state();
        assertEquals(2, state.getJSONObject("carts").getJSONArray("SHJ004").length());
        // The agent code is matched with its quotes, so only that exact JSON string value counts,
        // not a longer code containing it.
        assertEquals(false, state.getJSONArray("bookings").toString().contains("\"SHJ004\""));
    }

    @Test
    public void notEnoughCreditWarnsAndSavesNothing() throws Exception {
        ActivityPaymentOptions options = paymentOptions(openCart(1));
        withText(options, "Pay By Credit Limit").performClick();
        // The credit check answers after a request, so the wait lasts until this exact toast has
        // appeared.
        waitFor(() -> ShadowToast.getLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals("In your credit limit not enough balance"));
        assertNothingBooked();
    }

    private static CheckoutPaymentInfo cardForm(ActivityShoppingCart cart) {
        ActivityPaymentOptions options = paymentOptions(cart);
        withText(options, "Pay By Credit/Debit Card").performClick();
        return start(CheckoutPaymentInfo.class).get();
    }

    @Test
    public void cardFormShowsTheChargesAndChecksTheCard() {
        CheckoutPaymentInfo card = cardForm(openCart(1));
        assertEquals("AED 2610.00", ((TextView) card.findViewById(R.id.total_amount)).getText().toString());
        // 2.5 % of 2610.00 is 65.25, and 2610.00 + 65.25 gives the final 2675.25.
        assertEquals("65.25", ((TextView) card.findViewById(R.id.internet_handling_value)).getText().toString());
        assertEquals("AED 2675.25", ((TextView) card.findViewById(R.id.final_amount)).getText().toString());
        EditText expiry = card.findViewById(R.id.expiry_value);
        for (String key : new String[]{"1", "2", "2", "7", "0", "1", "2"}) {
            expiry.append(key);  // the key after a complete date wipes it, and the month starts again
        }
        // After 1, 2, 2, 7 the field reads 12/27. The 0 clears it, and 1, 2 rebuild the month with
        // the slash added.
        assertEquals("12/", expiry.getText().toString());
        // Each call refills every field, so each message comes from the one field made wrong.
        assertEquals("Please fill all the data", pay(card, "", "Lina Haddad", "12/27", "123"));
        // A twelve-digit number is refused as a card number.
        assertEquals("Please fill proper card number", pay(card, "411111111111", "Lina Haddad", "12/27", "123"));
        assertEquals("Please fill proper expiry date", pay(card, "4111111111111111", "Lina Haddad", "12/2", "123"));
        // A month of 13 passes the length check and fails the month check.
        assertEquals("Invalid month", pay(card, "4111111111111111", "Lina Haddad", "13/27", "123"));
        // Month 1 is accepted, so the three-digit year is the one reported.
        assertEquals("Invalid year", pay(card, "4111111111111111", "Lina Haddad", "1/234", "123"));
    }

    @Test
    public void cardAmountsInAnotherCurrencyAreConvertedOnce() {
        ActivityShoppingCart cart = openCart(1);  // signed in, in the agent's AED
        // The currency settings are static. They are put back in the finally block so later tests
        // in the same run see AED at rate 1.
        RaynaCurrencyManager.currentCurrency = "USD";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 2;
        try {
            CheckoutPaymentInfo card = cardForm(cart);
            // 2610 / 2 = 1305.00, and 2675.25 / 2 = 1337.625, shown as 1337.62. A second
            // conversion would give 652.50.
            assertEquals("USD 1305.00", ((TextView) card.findViewById(R.id.total_amount)).getText().toString());
            assertEquals("USD 1337.62", ((TextView) card.findViewById(R.id.final_amount)).getText().toString());
        } finally {
            RaynaCurrencyManager.currentCurrency = "AED";
            RaynaCurrencyManager.currentCurrencyExchangeValue = 1;
        }
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void aTabletInLandscapeTakesTheCardToThePaymentScreen() {
        pay(cardForm(openCart(1)), "4111111111111111", "Lina Haddad", "12/27", "123");
        // The test passes if, on a large landscape screen, paying starts the payment screen that
        // start waits for.
        start(RaynaPaymentActivity.class);
    }

    @Test
    public void cardPaymentEndsUnpaidAndBooksNothing() throws Exception {
        CheckoutPaymentInfo card = cardForm(openCart(1));
        pay(card, "4111111111111111", "Lina Haddad", "12/27", "123");
        // No gateway shadow is configured here, so the payment screen reports the payment as not
        // completed.
        RaynaPaymentActivity payment = start(RaynaPaymentActivity.class).get();
        assertEquals(payment.getString(R.string.payment_not_completed),
                ((TextView) payment.findViewById(R.id.message_tv)).getText().toString());
        // A card payment that did not complete leaves both cart items in place and saves no
        // booking.
        assertNothingBooked();
    }
}
