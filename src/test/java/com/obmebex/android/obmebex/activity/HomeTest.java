/*
 * Robolectric tests of the home screen's navigation drawer and dashboard, run against a StubServer
 * that every test in the class shares. Each test signs in through the AppFlow helpers, taps drawer
 * rows by position with tapEntry, and wraps any tap that fires a network request in awaitReply.
 * The expected dashboard counts and booking lists are computed from the server's own JSON state by
 * stubBookings, not hard-coded. The position constants must stay in step with the drawer order
 * that the first test asserts.
 */
package com.obmebex.android.obmebex.activity;

import static com.obmebex.android.AppFlow.launchToLogin;
import static com.obmebex.android.AppFlow.nextStarted;
import static com.obmebex.android.AppFlow.signIn;
import static com.obmebex.android.AppFlow.typeCredentials;
import static com.obmebex.android.AppFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.StubServer;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.currency.RaynaCurrencyActivity;
import com.obmebex.android.obmebex.drawer.setter.DrawerItem;
import com.obmebex.android.obmebex.login.activity.ActivityLoginObmeBex;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Being a static class rule, the server is started once for the whole class, so state()
     * reflects anything earlier tests in the class changed, such as carts.
     */
    @ClassRule
    public static final StubServer server = new StubServer();

    /**
     * These are indexes into the drawer list asserted in the first test: 0 is Dashboard, 3 is
     * Currency, 7 is Cart and 9 is Logout, while index 8 has a null name.
     */
    public static final int DASHBOARD = 0, CURRENCY = 3, CART = 7, LOGOUT = 9;

    /** ReferenceNo of each of the agent's booked services in that status, from the stub's data. */
    private static List<String> stubBookings(String agentCode, String status) throws Exception {
        // One reference is added per matching service, not per voucher, so a voucher with two
        // services in the same status appears twice, and the list's size counts services.
        List<String> refs = new ArrayList<>();
        JSONArray bookings = server.state().getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject voucher = bookings.getJSONObject(i);
            JSONArray items = voucher.getJSONArray("TourBookingList");
            for (int j = 0; j < items.length(); j++) {
                // The agent check sits inside the item loop, so a voucher with an empty
                // TourBookingList never contributes, whatever its agent.
                if (voucher.getString("AgentCode").equals(agentCode) && items.getJSONObject(j).getString("BookingStatus").equals(status)) {
                    refs.add(voucher.getString("ReferenceNo"));
                }
            }
        }
        return refs;
    }

    public static void tapEntry(ActivityHome home, int position) {
        // getChildAt counts from the first visible row, so a position only matches the adapter
        // index while the drawer is scrolled to the top with every row laid out.
        ListView drawer = home.findViewById(R.id.drawer_list);
        // The drawer's click listener receives the tapped row view together with the position,
        // which is also passed as the row id.
        drawer.performItemClick(drawer.getChildAt(position), position, position);
    }

    /** Runs the tap and waits until the request it starts (behind a progress dialog) has been answered. */
    public static void awaitReply(Runnable tap) {
        // The dialog that is latest before the tap is remembered, so a dialog left over from an
        // earlier request cannot satisfy the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        tap.run();
        // The condition holds only once a new dialog has become the latest one and has been
        // dismissed, meaning the request it covered has finished. A tap that opens no dialog keeps
        // the condition false.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String badge(ActivityHome home) {
        // Idling the main looper first runs any queued UI updates, such as a drawer refresh posted
        // on resume, before the Cart row's count view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return text(((ListView) home.findViewById(R.id.drawer_list)).getChildAt(CART), R.id.count_tv);
    }

    @Test
    public void homeFromSignInShowsTheDrawerAndTheStoredCartCount() throws Exception {
        ActivityLoginObmeBex login = launchToLogin();
        typeCredentials(login, "SHJ004", "lina", "lina@321");
        login.findViewById(R.id.login_tv).performClick();
        // Sign-in finishes asynchronously, so the test waits until an activity start has been
        // queued before building Home from that intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The Home activity is built from the intent that the login screen started, and setup()
        // takes it through create, start and resume.
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class, nextStarted(ActivityHome.class)).setup();
        ActivityHome home = controller.get();

        ListView drawer = home.findViewById(R.id.drawer_list);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < drawer.getCount(); i++) {
            entries.add(((DrawerItem) drawer.getItemAtPosition(i)).getItemName());
        }
        assertEquals(Arrays.asList("Dashboard", "Hotels & Tours", "My bookings", "Currency", "Feedback", "At a glance",
                "Contact us", "Cart", null, "Logout"), entries);
        assertEquals("0", badge(home));
        // The server's cart for this agent is checked directly, not only the badge, to show that
        // the sign-in emptied it on the server side.
        assertEquals(0, server.state().getJSONObject("carts").getJSONArray("SHJ004").length());  // a sign-in empties the cart

        // The count is written straight to Pref. The test expects the badge to pick it up only
        // after the pause/resume cycle on the next line.
        Pref.getInstance(home).setShoppingCartCount("3");
        controller.pause().resume();
        assertEquals("3", badge(home));

        tapEntry(home, CURRENCY);
        // Each tap's started activity is taken before the next tap, so each check sees only the
        // screen that its own tap opened.
        nextStarted(RaynaCurrencyActivity.class);
        tapEntry(home, CART);
        nextStarted(ActivityShoppingCart.class);
        tapEntry(home, LOGOUT);
        // The flags are compared for exact equality, so logout must clear the task and start a new
        // one with no other flags set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, nextStarted(ActivityLoginObmeBex.class).getFlags());
    }

    @Test
    public void dashboardShowsTheStubsCountsForTheSignedInAgent() throws Exception {
        List<List<String>> seen = new ArrayList<>();
        // Two agents are used so the final assertion can show that the counts depend on who signed
        // in.
        for (String[] agent : new String[][]{{"DXB001", "sara", "sara@123"}, {"BOM002", "ravi", "ravi@456"}}) {
            ActivityHome home = signIn(agent[0], agent[1], agent[2]);
            awaitReply(() -> tapEntry(home, DASHBOARD));
            View page = home.findViewById(R.id.fragment_container);
            // The home page is expected to be hidden once the dashboard fragment is shown in the
            // container.
            assertEquals(View.GONE, home.findViewById(R.id.home_page).getVisibility());
            List<String> counts = Arrays.asList(text(page, R.id.vouchered_value_tv), text(page, R.id.confirmed_value_tv),
                    text(page, R.id.completed_value_tv), text(page, R.id.cancelled_value_tv));
            List<String> expected = new ArrayList<>();
            // This order matches the four value views read above: vouchered, confirmed, completed,
            // cancelled.
            for (String status : new String[]{"Vouchered", "Confirmed", "Completed", "Cancelled"}) {
                expected.add(String.valueOf(stubBookings(agent[0], status).size()));
            }
            assertEquals(expected, counts);
            seen.add(counts);
        }
        // If both agents' data gave equal counts, the dashboard could ignore the signed-in agent
        // and still pass the per-agent check.
        assertNotEquals(seen.get(0), seen.get(1));
    }

    @Test
    public void tappingAStatusListsOnlyItsBookingsAndATapOpensTheBooking() throws Exception {
        ActivityHome home = signIn("DXB001", "sara", "sara@123");
        awaitReply(() -> tapEntry(home, DASHBOARD));
        awaitReply(() -> home.findViewById(R.id.lay_vouchered).performClick());

        ListView list = home.findViewById(R.id.my_booking_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Passing a null convertView makes the adapter inflate every row, so rows that are not
            // laid out on screen are checked as well.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("Vouchered", text(row, R.id.my_booking_status_tv));
            shown.add(text(row, R.id.my_booking_ref_tv));
        }
        // Order and repeats must match stubBookings exactly, since it also lists one reference per
        // service.
        assertEquals(stubBookings("DXB001", "Vouchered"), shown);

        // Position 1 needs at least two vouchered rows. A null view is enough because the item
        // click is expected to use the position.
        list.performItemClick(null, 1, 1);
        Intent detail = nextStarted(ActivityBookingDetail.class);
        assertEquals(shown.get(1), detail.getStringExtra("REF"));
        // Each default is the opposite of the expected value, so a missing extra fails the
        // assertion instead of passing by default.
        assertEquals(false, detail.getBooleanExtra("isfromPayment", true));
        assertEquals(true, detail.getBooleanExtra("IS_FROM_MY_BOOKING", false));
    }

    @Test
    public void aSubUsersListBehindItsDashboardCountHoldsOnlyTheBookingsItMade() {
        // A second user under the same agency code, whose count covers only the bookings that this
        // user made.
        ActivityHome home = signIn("DXB001", "noor", "noor@123");
        awaitReply(() -> tapEntry(home, DASHBOARD));
        assertEquals("1", text(home.findViewById(R.id.fragment_container), R.id.confirmed_value_tv));
        awaitReply(() -> home.findViewById(R.id.lay_confirmed).performClick());

        // of the agency's four confirmed bookings
        ListView list = home.findViewById(R.id.my_booking_list);
        // Exactly one row is expected: the list behind the count must be filtered by user as well
        // as by status.
        assertEquals(1, list.getCount());
        assertEquals("OBX-240101", text(list.getAdapter().getView(0, null, list), R.id.my_booking_ref_tv));
    }

    @Test
    public void offlineTheDashboardOpensConnectionFailedAndSendsNothing() throws Exception {
        ActivityHome home = signIn("DXB001", "sara", "sara@123");
        // The shadow connectivity manager reports a disconnected Wi-Fi network, so the app's
        // connectivity check sees no connection.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Each request is taken to add a line to the server's log in the stub.dir directory, so
        // the line count serves as a request counter.
        File log = new File(System.getProperty("stub.dir"), "server.log");
        long requests = Files.lines(log.toPath()).count();
        Dialog before = ShadowDialog.getLatestDialog();

        tapEntry(home, DASHBOARD);
        shadowOf(Looper.getMainLooper()).idle();
        nextStarted(ActivityConnectionFailed.class);
        // No new dialog may appear, since a progress dialog would mean a request had been started.
        assertSame(before, ShadowDialog.getLatestDialog());
        // The pause gives any request sent in the background time to reach the log before the
        // count is compared.
        Thread.sleep(300);
        assertEquals(requests, Files.lines(log.toPath()).count());
    }
}
