/*
 * Robolectric tests of the hotel flow: the search tab in FragmentHotel, the result list, hotel
 * detail, policies, street view, room types, the shopping cart and night counting. Helpers act as
 * a user would: ticking boxes, picking dates in the DatePickerDialog, typing into the destination
 * dialog and using the room picker. Each click is followed by idling the main looper so that
 * posted work finishes before the next step. searchDubai chains these steps in a fixed order and
 * returns the opened ActivityHotelList, whose rows row() reads as maps. The HotelModel instance is
 * cleared before each test, and every test runs against one StubServer shared by the class.
 */
package com.obmebex.android.hotel;

import static com.obmebex.android.AppFlow.open;
import static com.obmebex.android.AppFlow.showsPicture;
import static com.obmebex.android.AppFlow.signIn;
import static com.obmebex.android.AppFlow.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.StubServer;
import com.obmebex.android.hotel.activity.ActivityHotel;
import com.obmebex.android.hotel.activity.ActivityHotelCommonPolicy;
import com.obmebex.android.hotel.activity.ActivityHotelDetail;
import com.obmebex.android.hotel.activity.ActivityHotelList;
import com.obmebex.android.hotel.activity.ActivitySelectRoomType;
import com.obmebex.android.hotel.activity.ActivityStreetView;
import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.fragment.FragmentHotel;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HotelTest {
    /**
     * One stub serves every test in the class, and its state() holds what the app sent, such as
     * carts.
     */
    @ClassRule
    public static final StubServer server = new StubServer();

    @Before
    public void forgetLastSearch() {
        // HotelModel keeps the last search across screens (the check-out test relies on a new home
        // reading it back), so it is cleared to keep one test's dates and rooms out of the next.
        HotelModel.clearInstance();
    }

    private static void idle() {
        // Runs every task queued on the main looper now, so work posted by a click handler is done
        // before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Calendar inDays(int days) {
        // Offset from the current time in the default time zone with the time of day kept, so
        // inDays(0) is today.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return day;
    }

    private static FragmentHotel hotelTab(FragmentActivity activity) {
        // Returns the first FragmentHotel among the activity's support fragments and throws
        // AssertionError if there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentHotel) {
                return (FragmentHotel) fragment;
            }
        }
        throw new AssertionError("no hotel search");
    }

    private static <T extends View> T view(FragmentHotel tab, int id) {
        // Precondition: the fragment's view has been created; getView() is dereferenced directly.
        return tab.getView().findViewById(id);
    }

    private static void click(FragmentHotel tab, int id) {
        view(tab, id).performClick();
        idle();
    }

    private static void pickDate(FragmentHotel tab, int row, Calendar day) {
        click(tab, row);
        // The picker is looked up in the framework FragmentManager, not the support one, by the
        // tag "Datepicker". Choosing the day and then pressing the dialog's OK delivers the date
        // the way a user would.
        DatePickerDialog picker = (DatePickerDialog) tab.getActivity().getFragmentManager().findFragmentByTag("Datepicker");
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    private static void pickDestination(FragmentHotel tab, String typed) {
        click(tab, R.id.txt_destination);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SearchView) dialog.findViewById(R.id.searchView)).setQuery(typed, false);
        ListView cities = dialog.findViewById(R.id.city_list);
        // The typed text must narrow the list to exactly one city, and that row's real view is
        // then clicked.
        waitFor(() -> cities.getCount() == 1);
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        idle();
    }

    private static void roomPickerClick(int id) {
        // Clicks in whichever dialog is newest, so callers must have the room picker on top.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    public static ActivityHotelList searchDubai(ActivityHome home) {
        return searchDubai(home, true);
    }

    /**
     * From the Dubai agent's home, searches Dubai, 4-5 stars, 3 nights, two rooms (a child of 5 in room 2, set before the city);
     * for all suppliers' hotels it unticks "Preferred hotels only", which the agent's Supplier setting ticks.
     */
    public static ActivityHotelList searchDubai(ActivityHome home, boolean preferredOnly) {
        // Waits for the tab's five-star box to show ticked before giving any input.
        FragmentHotel tab = hotelTab(home);
        waitFor(() -> ((CheckBox) view(tab, R.id.cknFive)).isChecked());
        if (!preferredOnly) {
            // The box starts ticked, so one click unticks it and lets every supplier's hotels
            // through.
            click(tab, R.id.chk_rayna_only);
        }
        // A check-in 10 days out and a check-out 13 days out make the 3-night stay.
        pickDate(tab, R.id.linLayHotelSearchCheckin, inDays(10));
        pickDate(tab, R.id.linLayCheckOutDate, inDays(13));
        // Adding a room opens the picker for it; one child is added there, and spinner position 5
        // is the age 5 that the cart test reads back.
        click(tab, R.id.txt_addRoom);
        roomPickerClick(R.id.btn_child_plus);
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner_child1_age)).setSelection(5);
        idle();
        roomPickerClick(R.id.btn_done);
        pickDestination(tab, "Dub");  // after the rooms, which it keeps
        // With only five stars ticked, ticking four makes the 4-5 star range.
        click(tab, R.id.cknFour);
        click(tab, R.id.btnSearch);
        ActivityHotelList list = open(ActivityHotelList.class);
        // The adapter being set marks the results as arrived.
        waitFor(() -> ((ListView) list.findViewById(R.id.list)).getAdapter() != null);
        return list;
    }

    public static String row(Activity activity, int position, String key) {
        // Each row is a Map keyed by "title" and "text"; a missing key gives null.
        return (String) ((Map<?, ?>) ((ListView) activity.findViewById(R.id.list)).getItemAtPosition(position)).get(key);
    }

    private static List<String> texts(View view, List<String> found) {
        // Depth-first, in child order, collecting every TextView's text, including subclasses such
        // as Button and CheckBox.
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        // The instanceof check sits in the loop condition, so a view that is not a group ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void searchFromTheHotelsTabListsTheMatchingHotelsPricedForTheStay() {
        ActivityHotelList list = searchDubai(signIn("DXB001", "sara", "sara@123"), false);

        assertEquals(2, ((ListView) list.findViewById(R.id.list)).getCount());
        // 3 nights x 2 rooms x the cheapest rate, plus the agent's 10 % markup; the 3-star hotel is out of range
        assertEquals("Marina Pearl Resort", row(list, 0, "title"));
        // 5148.00 / 1.1 = 4680 = 3 nights × 2 rooms × 780 per room-night; likewise 2706.00 / 1.1 =
        // 2460 = 6 × 410.
        assertEquals("5 star · AED 5148.00 for 3 night(s), 2 room(s)", row(list, 0, "text"));
        assertEquals("Palm Garden Hotel", row(list, 1, "title"));
        assertEquals("4 star · AED 2706.00 for 3 night(s), 2 room(s)", row(list, 1, "text"));
    }

    @Test
    public void preferredHotelsOnlyListsOnlyThePreferredSuppliersHotels() {
        ActivityHotelList list = searchDubai(signIn("DXB001", "sara", "sara@123"));

        // With the Supplier setting's tick kept, only one hotel remains.
        assertEquals(1, ((ListView) list.findViewById(R.id.list)).getCount());
        assertEquals("Marina Pearl Resort", row(list, 0, "title"));
    }

    @Test
    public void aListedHotelShowsItsDetailsPoliciesAndLocation() {
        ListView hotels = searchDubai(signIn("DXB001", "sara", "sara@123"), false).findViewById(R.id.list);
        // Position 1 is Palm Garden Hotel from the search above.
        hotels.performItemClick(null, 1, 1);
        ActivityHotelDetail detail = open(ActivityHotelDetail.class);
        // The bottom bar being shown marks the details as loaded.
        waitFor(() -> detail.findViewById(R.id.linLayBotom).isShown());

        assertEquals("Palm Garden Hotel", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        // 451.00 is the listed 2706.00 split over 3 nights and 2 rooms, that is 410 × 1.1.
        assertEquals("AED 451.00", ((TextView) detail.findViewById(R.id.txtHotelDetailPrice)).getText().toString());
        ViewPager pictures = detail.findViewById(R.id.viewPagerHotelDetail);
        waitFor(() -> showsPicture((ImageView) pictures.getChildAt(0)));
        // the hotel's single amenity, not the built-in list
        assertEquals("[Gym]", texts(detail.findViewById(R.id.lay_services), new ArrayList<>()).toString());
        assertNull(detail.getSupportActionBar().getSubtitle());

        detail.findViewById(R.id.relativeLayoutHotelDecs).performClick();
        ActivityHotelCommonPolicy policy = open(ActivityHotelCommonPolicy.class);
        assertEquals("Check-in", row(policy, 0, "title"));
        assertEquals("From 14:00", row(policy, 0, "text"));

        detail.findViewById(R.id.relativeLayoutStreetView).performClick();
        String place = ((TextView) open(ActivityStreetView.class).findViewById(R.id.message_tv)).getText().toString();
        // The text itself is the failure message, so a mismatch shows what was displayed.
        assertTrue(place, place.startsWith("Sheikh Zayed Road, Trade Centre") && place.contains("25.2216") && place.contains("55.2823"));
    }

    @Test
    public void choosingARoomTypeAddsItToTheAgentsCartAndRaisesTheCount() throws Exception {
        // With the preferred-only default, Marina Pearl Resort is the only row.
        ListView hotels = searchDubai(signIn("DXB001", "sara", "sara@123")).findViewById(R.id.list);
        hotels.performItemClick(null, 0, 0);
        ActivityHotelDetail detail = open(ActivityHotelDetail.class);
        waitFor(() -> detail.findViewById(R.id.linLayBotom).isShown());
        detail.findViewById(R.id.txtHotelDetailSelectRoom).performClick();
        ActivitySelectRoomType types = open(ActivitySelectRoomType.class);
        assertEquals("Deluxe Sea View · Bed and Breakfast", row(types, 0, "title"));
        // The room type's price matches the list total of 5148.00 for the whole stay.
        assertTrue(row(types, 0, "text").startsWith("AED 5148.00 for 2 room(s)"));
        assertTrue(row(types, 1, "text").contains("Minimum stay 3 nights"));

        ((ListView) types.findViewById(R.id.list)).performItemClick(null, 0, 0);
        open(ActivityShoppingCart.class);

        // The count is stored in Pref as a string.
        assertEquals("1", Pref.getInstance(types).getShoppinCartCount());
        // The stub keeps carts per agent code, each an array of items.
        JSONObject item = server.state().getJSONObject("carts").getJSONArray("DXB001").getJSONObject(0);
        String checkIn = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(inDays(10).getTime());
        // The cart stores 4680, the 5148.00 shown before the 10 % markup (5148 / 1.1), with the
        // check-in written as MM-dd-yyyy.
        assertEquals("H102 " + checkIn + " 3 India 4680", item.getString("HotelId") + " " + item.getString("CheckInDate")
                + " " + item.getInt("Nights") + " " + item.getString("Nationality") + " " + item.getInt("TotalPrice"));
        JSONObject room2 = item.getJSONArray("Rooms").getJSONObject(1);
        // Room 2 carries the child aged 5 that searchDubai set before choosing the city.
        assertEquals("1021 1 5", room2.getString("RoomTypeId") + " " + room2.getString("NoOfChild") + " " + room2.getString("Child1Age"));
    }

    @Test
    public void searchNeedsADestinationChildAgesAndAStar() {
        FragmentHotel tab = hotelTab(signIn("BOM002", "ravi", "ravi@456"));
        // The nationality text reading India marks this agent's settings as loaded.
        waitFor(() -> ((TextView) view(tab, R.id.txt_nationality)).getText().toString().equals("India"));

        // this agent has no preferred city, so no destination is set
        click(tab, R.id.btnSearch);
        // The error is set on the destination field itself, not shown as a toast.
        assertEquals(tab.getString(R.string.error_destination), ((TextView) view(tab, R.id.txt_destination)).getError().toString());

        pickDestination(tab, "Mum");
        click(tab, R.id.linLayHotelSearchRoomPick);
        // A child is added with no age chosen, then the picker is closed.
        roomPickerClick(R.id.btn_child_plus);
        ShadowDialog.getLatestDialog().dismiss();
        // The current dialog is kept so that a newly opened picker can be told apart from it.
        Dialog first = ShadowDialog.getLatestDialog();
        click(tab, R.id.btnSearch);
        // the room picker opens again for the child's age
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());

        // Removing the child clears the age check, which leaves the star check to fail.
        roomPickerClick(R.id.btn_child_minus);
        ShadowDialog.getLatestDialog().dismiss();
        click(tab, R.id.btnSearch);
        // The toast must match exactly, including its doubled and trailing spaces.
        assertEquals("please select star  rating ", ShadowToast.getTextOfLatestToast());
        // None of the three attempts started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aHotelTheServerDoesNotHaveIsNotAvailable() {
        signIn("DXB001", "sara", "sara@123");
        String token = Pref.getInstance(RuntimeEnvironment.getApplication()).getToken();
        // Request JSON passed through the FromNotification extra; hotel H999 is one the stub does
        // not return.
        String criteria = "{\"Token\":\"" + token + "\",\"APIName\":\"GetHotelRoomDetailsDataNew\",\"IsB2B\":\"1\",\"Payload\":{\"HotelID\":\"H999\","
                + "\"CityID\":\"13668\",\"CheckInDate\":\"01-10-2030\",\"CheckOutDate\":\"01-12-2030\",\"Rooms\":[{\"RoomNo\":\"1\",\"NoofAdults\":\"2\"}]}}";
        ActivityHotelDetail detail = Robolectric.buildActivity(ActivityHotelDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityHotelDetail.class).putExtra("FromNotification", criteria)).setup().get();

        // The screen closes itself and reports the hotel as unavailable.
        waitFor(detail::isFinishing);
        assertEquals("Hotel Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOfferHotelOpensItsDetailsForTheOffersCity() {
        signIn("DXB001", "sara", "sara@123");
        // The offer extras carry the city and hotel, so the search opens that hotel's detail
        // directly instead of a list.
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), ActivityHotel.class).putExtra("hotel_city_ID", "13236")
                .putExtra("isFromOfferHotel", true).putExtra("hotelID", "R201");
        FragmentHotel tab = hotelTab(Robolectric.buildActivity(ActivityHotel.class, offer).setup().get());
        waitFor(() -> ((CheckBox) view(tab, R.id.cknFive)).isChecked());
        click(tab, R.id.cknFour);
        click(tab, R.id.btnSearch);

        ActivityHotelDetail detail = open(ActivityHotelDetail.class);
        waitFor(() -> detail.findViewById(R.id.linLayBotom).isShown());
        assertEquals("Corniche Tower Hotel", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
    }

    @Test
    public void aCheckOutPickedAloneKeepsTheCheckInForTheNextSearchScreen() {
        ActivityHome home = signIn("DXB001", "sara", "sara@123");
        pickDate(hotelTab(home), R.id.linLayCheckOutDate, inDays(4));

        // A second home screen reads the shared HotelModel: the check-in stays today and the
        // nights follow the check-out chosen 4 days out.
        FragmentHotel next = hotelTab(Robolectric.buildActivity(ActivityHome.class).setup().get());
        assertEquals(new SimpleDateFormat("EEE dd MMM", Locale.ENGLISH).format(inDays(0).getTime()),
                ((TextView) view(next, R.id.txtHotelSearchCheckInDate1)).getText().toString());
        assertEquals("4 Nights", ((TextView) view(next, R.id.txtHotelSearchNoOfNights)).getText().toString());
    }

    private static List<Integer> ticked(FragmentHotel tab) {
        List<Integer> levels = new ArrayList<>();
        // Boxes are indexed so that position i holds the (i + 1)-star box, giving levels in
        // ascending order.
        int[] boxes = {R.id.cknOne, R.id.cknTwo, R.id.cknThree, R.id.cknFour, R.id.cknFive};
        for (int i = 0; i < boxes.length; i++) {
            if (((CheckBox) view(tab, boxes[i])).isChecked()) {
                levels.add(i + 1);
            }
        }
        return levels;
    }

    @Test
    public void theTickedStarBoxesAreTheRangeSearched() {
        FragmentHotel tab = hotelTab(signIn("SHJ004", "lina", "lina@321"));
        // This agent's tab starts with 3 to 5 stars ticked.
        waitFor(() -> ticked(tab).equals(asList(3, 4, 5)));
        // Clicking four with 3-5 ticked leaves 4-5, so the boxes act as a range; independent
        // toggles would leave 3 and 5.
        click(tab, R.id.cknFour);
        assertEquals(asList(4, 5), ticked(tab));
        click(tab, R.id.btnSearch);
        ActivityHotelList list = open(ActivityHotelList.class);
        waitFor(() -> ((ListView) list.findViewById(R.id.list)).getAdapter() != null);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < ((ListView) list.findViewById(R.id.list)).getCount(); i++) {
            // The first 6 characters of a row's text are its star label, such as "5 star".
            listed.add(row(list, i, "text").substring(0, 6));
        }
        assertEquals(asList("5 star", "4 star"), listed);
    }

    @Test
    public void nightsAcrossAClockChangeAreTheCalendarDays() {
        // The default zone is process-wide, so it is restored in finally whatever the outcome.
        TimeZone zone = TimeZone.getDefault();
        TimeZone london = TimeZone.getTimeZone("Europe/London");
        TimeZone.setDefault(london);
        try {
            FragmentHotel tab = hotelTab(signIn("DXB001", "sara", "sara@123"));
            Calendar checkIn = inDays(1);
            Calendar checkOut = inDays(3);
            // Moves both days forward until the offset at check-in is lower than at check-out,
            // which puts a spring-forward change between them. For example, offset 0 at check-in
            // and 3600000 ms at check-out makes the stay 47 hours of clock time, which must still
            // count as 2 nights.
            while (london.getOffset(checkIn.getTimeInMillis()) >= london.getOffset(checkOut.getTimeInMillis())) {
                checkIn.add(Calendar.DATE, 1);
                checkOut.add(Calendar.DATE, 1);
            }
            pickDate(tab, R.id.linLayHotelSearchCheckin, checkIn);
            pickDate(tab, R.id.linLayCheckOutDate, checkOut);
            assertEquals("2 Night(s)", ((TextView) view(tab, R.id.txtHotelSearchNoOfNights)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
