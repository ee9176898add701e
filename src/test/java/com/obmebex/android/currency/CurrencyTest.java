/*
 * Robolectric tests of the currency chooser screen, run against a StubServer shared by the whole
 * class. Each test signs in, builds RaynaCurrencyActivity and reads rows through the list's
 * adapter, checking them against the stub's "currencies" state. A row is chosen by finding its
 * currency code and clicking it. The chosen currency lives in static fields of
 * RaynaCurrencyManager, so the @After method resets them after every test. The failure paths
 * replace the stored token in Pref before the request goes out.
 */
package com.obmebex.android.currency;

import static com.obmebex.android.AppFlow.nextStarted;
import static com.obmebex.android.AppFlow.signIn;
import static com.obmebex.android.AppFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.StubServer;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.shoppingcart.adapters.AdapterCancellationPolicyHotel;
import com.obmebex.android.shoppingcart.setters.HotelCancellst;

import org.json.JSONArray;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {
    /**
     * One instance serves every test in the class, and its state() supplies the expected values.
     */
    @ClassRule
    public static final StubServer server = new StubServer();

    /** Signs in and opens the currency screen (as the drawer does); returns it once its list is shown. */
    private static RaynaCurrencyActivity openCurrencies() {
        signIn("DXB001", "sara", "sara@123");
        // setup() takes the activity through create, start and resume; the list is looked up only
        // once the wait sees it.
        RaynaCurrencyActivity screen = Robolectric.buildActivity(RaynaCurrencyActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.currency_list) != null);
        return screen;
    }

    private static String text(ListView list, int row, int id) {
        // Builds a fresh row view with no convertView and reads the text of the TextView with the
        // given id, so it needs that id to exist in the row layout.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static void choose(RaynaCurrencyActivity screen, String code) {
        ListView list = screen.findViewById(R.id.currency_list);
        int row = 0;
        // Precondition: code is in the list; the loop stops only on a match and has no bound of
        // its own.
        while (!text(list, row, R.id.currency_abbrevations).equals(code)) {
            row++;
        }
        // A null view, with the row as both position and id, is enough to fire the list's
        // item-click listener as a tap would.
        list.performItemClick(null, row, row);
    }

    /** The chosen currency is process-wide: put AED back for the other test classes. */
    @After
    public void backToAed() {
        // These fields outlive the test, so a USD choice would otherwise price every later test in
        // USD; rate 1 means AED to AED.
        RaynaCurrencyManager.currentCurrency = "AED";
        RaynaCurrencyManager.currentCurrencySymbol = "AED";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 1;
    }

    @Test
    public void listShowsTheStubsCurrenciesWithDecodedSymbols() throws Exception {
        ListView list = openCurrencies().findViewById(R.id.currency_list);
        JSONArray currencies = server.state().getJSONArray("currencies");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Row i must carry the full name of currencies[i], so the list keeps the stub's order.
            assertEquals(currencies.getJSONObject(i).getString("CurrencyFullName"), text(list, i, R.id.currency_title));
            rows.add(text(list, i, R.id.currency_abbrevations) + " " + text(list, i, R.id.currency_symbol));
        }
        assertEquals(Arrays.asList("AED \u062f.\u0625", "USD $", "EUR \u20ac", "INR \u20b9", "AZN \u20bc"), rows);
    }

    @Test
    public void choosingACurrencyTakesItsRateGoesHomeAndPricesFollow() throws Exception {
        RaynaCurrencyActivity screen = openCurrencies();
        choose(screen, "USD");
        // The screen finishes only after a successful rate fetch, and ActivityHome must then be
        // the next activity started.
        waitFor(screen::isFinishing);
        nextStarted(ActivityHome.class);
        assertEquals("USD", RaynaCurrencyManager.currentCurrency);
        assertEquals("$", RaynaCurrencyManager.currentCurrencySymbol);
        // Index 1 is USD in the order the listing test pins; a delta of 0 demands the exact stored
        // rate.
        assertEquals(server.state().getJSONArray("currencies").getJSONObject(1).getDouble("RateToAED"),
                RaynaCurrencyManager.currentCurrencyExchangeValue, 0);

        // Gson's fromJson(String) parses leniently, so the unquoted keys and single quotes here
        // are accepted.
        HotelCancellst policy = new Gson().fromJson("{RoomNo:'1', RoomTypeName:'Deluxe-BB', MealId:'1:BB', SupplierName:'',"
                + " FromDate:'01/01/2030 12:00:00 AM', ToDate:'01/02/2030 12:00:00 AM', AgentCancellationPrice:'367.25'}", HotelCancellst.class);
        View row = new AdapterCancellationPolicyHotel(screen, Collections.singletonList(policy), "")
                .getView(0, null, new FrameLayout(screen));
        // The 367.25 AED price shows as USD 100.00, so the adapter prices through the manager's
        // current currency and rate rather than printing the stored figure.
        assertEquals("You will be charged USD 100.00", ((TextView) row.findViewById(R.id.txt_policyName_value)).getText().toString());
    }

    @Test
    public void aFailedRateBringsTheListBackAndKeepsTheCurrency() {
        RaynaCurrencyActivity screen = openCurrencies();
        // Snapshot taken before the failing choice so it can be compared afterwards.
        String currency = RaynaCurrencyManager.currentCurrency;
        String symbol = RaynaCurrencyManager.currentCurrencySymbol;
        double rate = RaynaCurrencyManager.currentCurrencyExchangeValue;
        Pref.getInstance(screen).setToken("expired");
        choose(screen, "EUR");
        // The list becoming visible again marks that the failed response has been handled.
        waitFor(() -> screen.findViewById(R.id.currency_list).getVisibility() == View.VISIBLE);

        assertFalse(screen.isFinishing());
        assertEquals(currency, RaynaCurrencyManager.currentCurrency);
        assertEquals(symbol, RaynaCurrencyManager.currentCurrencySymbol);
        assertEquals(rate, RaynaCurrencyManager.currentCurrencyExchangeValue, 0);
        // No activity was started, so the screen did not go home.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void aTabletInLandscapeGetsTheList() {
        // Only openCurrencies runs here, under the xlarge-land qualifiers, so that configuration's
        // layout must still provide the currency list.
        openCurrencies();
    }

    @Test
    public void aFailedListClosesTheScreen() {
        // No sign-in precedes this build, so the list request fails and the screen is expected to
        // finish itself.
        RaynaCurrencyActivity screen = Robolectric.buildActivity(RaynaCurrencyActivity.class).setup().get();
        waitFor(screen::isFinishing);
    }
}
