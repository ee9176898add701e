/*
 * Robolectric tests of the Tours tab, run against a StubServer shared by the class. They cover the
 * city list with each city's lowest price after the agent's markup, the tour and option list of a
 * city, and adding an option to the cart, checked against what the server stored. toursTab and tap
 * are the shared steps: select the tab and wait for its adapter, then build a row through the
 * adapter and click it. Prices differ between agents: DXB001 sees a 10 % markup on net prices,
 * while BOM002 sees net prices.
 */
package com.obmebex.android.tourmodule;

import static com.obmebex.android.AppFlow.open;
import static com.obmebex.android.AppFlow.showsPicture;
import static com.obmebex.android.AppFlow.signIn;
import static com.obmebex.android.AppFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.obmebex.android.ActivityLiveChat;
import com.obmebex.android.R;
import com.obmebex.android.StubServer;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.pref.Pref;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TourTest {
    @ClassRule
    public static final StubServer server = new StubServer();

    /** Signs in, selects the Tours tab and waits for its city list. */
    public static ListView toursTab(ActivityHome home) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        ListView cities = home.findViewById(R.id.listViewSelectCity);
        // The city list is filled asynchronously, so the list is returned only once its adapter is
        // set.
        waitFor(() -> cities.getAdapter() != null);
        return cities;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static View tap(ListView list, int position) {
        // The row is built by the adapter and is not attached to the list. It is returned so the
        // caller can read the texts of the row it tapped.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return row;
    }

    @Test
    public void toursTabListsCitiesFromTheirLowestMarkedUpPriceAndAnUnpricedCityOnlyToasts() {
        ActivityHome home = signIn("DXB001", "sara", "sara@123");
        ListView cities = toursTab(home);

        assertEquals(3, cities.getAdapter().getCount());
        View dubai = cities.getAdapter().getView(0, null, cities);
        assertEquals("Dubai", text(dubai, R.id.txtCityName));
        assertEquals("From AED 165.00", text(dubai, R.id.txtCityPrice));  // 150 + 10 %
        waitFor(() -> showsPicture(dubai.findViewById(R.id.imgCity)));
        assertEquals("From AED 198.00", text(cities.getAdapter().getView(1, null, cities), R.id.txtCityPrice));
        // The third city has no price, and tapping it is expected to show only a toast and open no
        // screen.
        View unpriced = tap(cities, 2);
        assertEquals("Ras Al Khaimah", text(unpriced, R.id.txtCityName));
        assertEquals("", text(unpriced, R.id.txtCityPrice));
        assertEquals("some issue are occured", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The floating button on the Home screen is expected to open live chat.
        home.findViewById(R.id.fab).performClick();
        open(ActivityLiveChat.class);
    }

    @Test
    public void cityListsItsToursAndAnOptionGoesIntoTheAgentsCart() throws Exception {
        ListView cities = toursTab(signIn("DXB001", "sara", "sara@123"));
        tap(cities, 0);
        ActivityNewCategory category = open(ActivityNewCategory.class);
        ListView tours = category.findViewById(R.id.listViewTours);
        waitFor(() -> tours.getAdapter() != null);
        assertEquals(2, tours.getAdapter().getCount());
        // Tapping a tour opens the option dialog that is read below as the latest dialog.
        View safari = tap(tours, 0);
        assertEquals("Desert Safari", text(safari, android.R.id.text1));
        // Each option shows its marked-up prices, for example private net 450 and 400, which
        // become 495.00 and 440.00 at 10 %.
        assertEquals("Evening Safari with BBQ Dinner (Sharing Transfers)\nAdult AED 165.00  Child AED 132.00\n"
                        + "Private Evening Safari (Private Transfers)\nAdult AED 495.00  Child AED 440.00",
                text(safari, android.R.id.text2));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerTourOption)).setSelection(1);
        ((NumberPicker) dialog.findViewById(R.id.pickerAdults)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.pickerChildren)).setValue(1);
        // The dialog's preset date is read so it can be compared with what the server stored.
        String date = ((TextView) dialog.findViewById(R.id.txtTourDate)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Adding to the cart completes asynchronously, and the stored cart count reaching "1"
        // marks when it is done.
        waitFor(() -> Pref.getInstance(category).getShoppinCartCount().equals("1"));
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        // The server's own copy of the agent's cart is read, so the check covers what was actually
        // sent.
        JSONObject item = server.state().getJSONObject("carts").getJSONArray("DXB001").getJSONObject(0);
        assertEquals(1012, item.getInt("TourOptionId"));
        assertEquals(date, item.getString("TourDate"));
        assertEquals(2 * 450 + 400, item.getDouble("TotalPrice"), 0);  // net AED, no markup
        assertEquals(5, item.getJSONArray("CartIndexItemList").length());
        JSONArray policy = item.getJSONArray("CancellationPolicy");
        // Only the last cancellation band is checked: it ends at 15:00 on the tour date, and its
        // charge equals the full net total, 2 × 450 + 400 = 1300.
        JSONObject last = policy.getJSONObject(policy.length() - 1);
        assertEquals(date + "T15:00:00", last.getString("ToDate"));
        assertEquals(1300, last.getDouble("CancellationAmount"), 0);
    }

    @Test
    public void agentWithoutTourMarkupSeesNetPrices() {
        ListView cities = toursTab(signIn("BOM002", "ravi", "ravi@456"));
        // The same Dubai entry shows the net 150.00 here, against 165.00 for the agent with a 10 %
        // markup.
        assertEquals("From AED 150.00", text(cities.getAdapter().getView(0, null, cities), R.id.txtCityPrice));
    }
}
