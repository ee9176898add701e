/*
 * Shared steps that drive the app through Robolectric's application shadow. Each screen change
 * waits for the next started intent, builds that activity from the intent, and waits for the
 * progress dialog of its first request to close. openCart signs SHJ004 in and adds a tour and a
 * hotel room; checkout and paymentOptions carry the cart through the checkout form to the payment
 * options screen. The smaller helpers type text, touch views, and find views by text or by
 * question label. The helpers read whatever dialog or toast ShadowDialog and ShadowToast report
 * last, so each reading has to follow straight after the action that raised it.
 */
package com.obmebex.android.checkout;

import static com.obmebex.android.AppFlow.nextStarted;
import static com.obmebex.android.AppFlow.open;
import static com.obmebex.android.AppFlow.signIn;
import static com.obmebex.android.AppFlow.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.hotel.HotelTest;
import com.obmebex.android.hotel.activity.ActivityHotelDetail;
import com.obmebex.android.hotel.activity.ActivitySelectRoomType;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.passengerdetail.ActivityTourPassengerDetail;
import com.obmebex.android.passengerdetail.model.ModelPassengerDetail;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.tourmodule.ActivityNewCategory;
import com.obmebex.android.tourmodule.TourTest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The cart-to-payment steps the checkout tests share: items added from the tabs, the checkout and the payment options. */
class CheckoutFlow {

    /** Waits until the request behind the "Please wait" dialog has been answered. */
    static void replied() {
        // The wait ends once the latest dialog is not a showing ProgressDialog. With no dialog at
        // all, the condition holds at once.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    static <T extends Activity> ActivityController<T> start(Class<T> expected) {
        // The wait lasts until the app has started something. That intent is then used to build
        // the expected activity, so its extras reach onCreate, and setup runs the activity through
        // create, start and resume.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<T> controller = Robolectric.buildActivity(expected, nextStarted(expected)).setup();
        replied();
        return controller;
    }

    /** Adds the Desert Safari for one adult, in that many days, from the Tours tab. */
    static void addTour(ActivityHome home, int days) {
        // Taps the first category of the Tours tab, then the first tour in its list.
        TourTest.tap(TourTest.toursTab(home), 0);
        ActivityNewCategory category = open(ActivityNewCategory.class);
        ListView tours = category.findViewById(R.id.listViewTours);
        waitFor(() -> tours.getAdapter() != null);
        TourTest.tap(tours, 0);
        // Tapping the tour opens the add dialog. Its date field opens a platform date picker,
        // which the code reads back as the latest dialog.
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        add.findViewById(R.id.txtTourDate).performClick();
        Calendar day = HotelTest.inDays(days);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, like updateDate's month argument, so the values pass
        // straight through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The add is complete when the confirmation toast appears.
        waitFor(() -> "Added to cart".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Chooses the first room type of that hotel of HotelTest's search, which opens the cart. */
    static ActivityShoppingCart addRoom(ActivityHome home, int hotel) {
        ((ListView) HotelTest.searchDubai(home).findViewById(R.id.list)).performItemClick(null, hotel, hotel);
        ActivityHotelDetail detail = open(ActivityHotelDetail.class);
        // The detail screen is ready once its bottom bar is shown.
        waitFor(() -> detail.findViewById(R.id.linLayBotom).isShown());
        detail.findViewById(R.id.txtHotelDetailSelectRoom).performClick();
        ActivitySelectRoomType types = open(ActivitySelectRoomType.class);
        ((ListView) types.findViewById(R.id.list)).performItemClick(null, 0, 0);
        // Picking the first room type opens the cart screen, which is built and returned.
        return start(ActivityShoppingCart.class).get();
    }

    /** SHJ004 signs in (to an empty cart) and adds the Safari in that many days and a Palm Garden Hotel stay. */
    static ActivityShoppingCart openCart(int tourInDays) {
        // Signing in is taken to leave an empty cart, so the cart holds exactly the two items
        // added here.
        ActivityHome home = signIn("SHJ004", "lina", "lina@321");
        addTour(home, tourInDays);
        return addRoom(home, 1);  // the second hotel listed, 4 stars
    }

    static ActivityController<CheckoutActivity> checkout(ActivityShoppingCart cart) {
        cart.findViewById(R.id.cart_checkout).performClick();
        // Checkout is pressed first, because start waits for the activity the press starts.
        return start(CheckoutActivity.class);
    }

    static String payNow(CheckoutActivity checkout) {
        // Returns the latest toast's text; if this press raised no toast, that is the text of an
        // earlier one.
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills each row: a tour row's questions on its passenger screen, a hotel row's other guests. */
    static void fillPassengers(ActivityController<CheckoutActivity> controller) {
        List<SetterMainDetail> rows = ModelPassengerDetail.getInstance().getListSetterMainDetails();
        for (int i = 0; i < rows.size(); i++) {
            // Rows of type 1 are filled on their passenger screen. Any other row has its guest
            // fields typed in place.
            if (rows.get(i).getItemType() == 1) {
                checkoutRow(controller.get(), i).performClick();
                // Paused for the passenger screen and resumed after saving, so the checkout
                // redraws the row as filled.
                controller.pause();
                ActivityTourPassengerDetail passenger = start(ActivityTourPassengerDetail.class).get();
                answerTourQuestions(passenger);
                passenger.findViewById(R.id.passenger_save).performClick();
                controller.resume();
            } else {
                ViewGroup guests = (ViewGroup) checkoutRow(controller.get(), i).findViewById(R.id.checkout_item_guests);
                for (int g = 0; g < guests.getChildCount(); g++) {
                    // Each guest gets a first name numbered by position, so the guests differ.
                    type(guests.getChildAt(g), R.id.guest_first_name, "Omar" + g);
                    type(guests.getChildAt(g), R.id.guest_last_name, "Haddad");
                }
            }
        }
    }

    /** Checks the cart out with the lead, the rows, a mobile and an agent reference filled, and pays. */
    static ActivityPaymentOptions paymentOptions(ActivityShoppingCart cart) {
        ActivityController<CheckoutActivity> controller = checkout(cart);
        // The decor view is searched, so the fields are found wherever the screen's layout places
        // them.
        View screen = controller.get().getWindow().getDecorView();
        type(screen, R.id.edTxt_firstName, "Lina");
        type(screen, R.id.edTxt_lastName, "Haddad");
        fillPassengers(controller);
        // Only the mobile and the reference are typed here; the email is left as the screen
        // already has it.
        type(screen, R.id.edtCheckoutPrimaryMobile, "971551234567");
        type(screen, R.id.edtCheckOutReferenceNo, "LN-1001");
        payNow(controller.get());
        // Pay Now with everything filled starts the payment options screen, which is built and
        // returned.
        return start(ActivityPaymentOptions.class).get();
    }

    /** Fills the card form and pays; the toast the form shows, if any. */
    static String pay(CheckoutPaymentInfo card, String number, String name, String expiry, String cvv) {
        ((EditText) card.findViewById(R.id.checkout_payment_card_number)).setText(number);
        ((EditText) card.findViewById(R.id.payment_card_name)).setText(name);
        ((EditText) card.findViewById(R.id.expiry_value)).setText("");
        ((EditText) card.findViewById(R.id.expiry_value)).setText(expiry);
        ((EditText) card.findViewById(R.id.cvv_value)).setText(cvv);
        // The expiry is emptied before the new date is set, because the field's key handling works
        // from what it already holds. The press then runs the form's checks and either shows a
        // toast or pays.
        card.findViewById(R.id.pay_by_credit_limit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Collects, depth first and in layout order, the text of each visible TextView under the view,
     * including EditTexts. A ViewGroup adds only its children's texts. Visibility is checked on
     * the leaf alone, so a visible leaf inside a hidden group is still collected.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    static View checkoutRow(CheckoutActivity checkout, int position) {
        // Waits until the list has laid out at least position + 1 rows. getChildAt counts laid-out
        // children, so the position is counted from the first row shown.
        waitFor(() -> ((ListView) checkout.findViewById(R.id.checkout_list)).getChildCount() > position);
        return ((ListView) checkout.findViewById(R.id.checkout_list)).getChildAt(position);
    }

    /** The tour row's question whose label is the given one. */
    static View question(Activity passenger, String label) {
        // The label's parent view is the question's container, which holds that question's input
        // fields.
        return (View) withText(passenger, label).getParent();
    }

    static View withText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches text it contains, ignoring case. The first match is returned,
        // and if nothing matches, get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }

    static void touch(View view) {
        // Only an ACTION_UP is sent, at (0, 0), with no down event before it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static Dialog placeDialog(String typed) {
        // The wait lasts until the latest dialog is the place lookup, known by its search field.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.editplaces) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editplaces)).setText(typed);
        ListView places = (ListView) dialog.findViewById(R.id.list_editplaces);
        // The lookup has answered when the first row's first text contains the typed word. The
        // check lowercases the row text only, so the typed word is expected in lowercase.
        waitFor(() -> places.getAdapter() != null && texts(places.getAdapter().getView(0, null, places)).get(0).toLowerCase().contains(typed));
        return dialog;
    }

    static void pickPlace(Dialog dialog, int position) {
        ListView places = (ListView) dialog.findViewById(R.id.list_editplaces);
        // The row view is built by the adapter and passed with the click, for listeners that read
        // the clicked view.
        places.performItemClick(places.getAdapter().getView(position, null, places), position, position);
    }

    /** Picks the offered day for the date question. */
    static void pickDate(ActivityTourPassengerDetail passenger, String label) {
        question(passenger, label).findViewById(R.id.Tour_Index_EditText_Calender).performClick();
        // The calendar button shows the date picker as a fragment tagged "Datepicker". The wait
        // lasts until it is attached.
        waitFor(() -> passenger.getFragmentManager().findFragmentByTag("Datepicker") != null);
        DatePickerDialog picker = (DatePickerDialog) passenger.getFragmentManager().findFragmentByTag("Datepicker");
        // OK accepts the day the picker opened on.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    }

    /** Answers every question of the Safari's row: list, boxes, buttons, date (picked) and place (looked up). */
    static void answerTourQuestions(ActivityTourPassengerDetail passenger) {
        type(passenger.getWindow().getDecorView(), R.id.passenger_email, "lead@mail.example");
        type(passenger.getWindow().getDecorView(), R.id.passenger_mobile, "971501112233");
        ((Spinner) question(passenger, "Meal Preference").findViewById(R.id.Tour_Index_Spinner)).setSelection(1);
        withText(passenger, "Henna Painting").performClick();
        withText(passenger, "Front").performClick();
        pickDate(passenger, "Date Of Birth");
        touch(question(passenger, "Pickup Location").findViewById(R.id.Tour_Index_EditText));
        // Takes the first "marina" match, which the tests expect to be Dubai Marina.
        pickPlace(placeDialog("marina"), 0);
    }
}
