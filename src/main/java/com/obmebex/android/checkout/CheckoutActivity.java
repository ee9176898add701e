/*
 * Builds the checkout screen for a cart of tours, visas and hotels and submits the booking.
 * onCreate calls mobileMode, which reads the cart and updated-rate singletons and shows the grand
 * total. It also builds one SetterMainDetail per cart entry for the passenger list and publishes
 * that list, with hotel allocation and cancellation rows, into ModelPassengerDetail. It then
 * starts the refundability check: the tour policy request, whose handler continues to the hotel
 * scan, or the hotel scan directly. The pay button validates the lead name and every passenger
 * row, then either opens payment options or sends the payload from genratePayLoad. The
 * isNonRefundable field is shared by both checks and decides whether an agent reference number is
 * required.
 */
package com.obmebex.android.checkout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.checkout.adapters.AdapterCheckout;
import com.obmebex.android.checkout.setters.Prefix;
import com.obmebex.android.checkupdatedrate.CancellationDetail;
import com.obmebex.android.checkupdatedrate.HotelAllocation;
import com.obmebex.android.checkupdatedrate.HotelCart;
import com.obmebex.android.checkupdatedrate.ModelUpdatedRates;
import com.obmebex.android.checkupdatedrate.RoomDetail;
import com.obmebex.android.checkupdatedrate.SetterUpdatedRates;
import com.obmebex.android.checkupdatedrate.TourComboCart;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.LstHotelAllocation;
import com.obmebex.android.commonpayload.LstHotelCancel;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.hotel.model.ModelHotelData;
import com.obmebex.android.hotel.setters.RoomRateDetail;
import com.obmebex.android.login.RaynaTourLoginAcivity;
import com.obmebex.android.passengerdetail.model.ModelPassengerDetail;
import com.obmebex.android.passengerdetail.setters.LstPassenger;
import com.obmebex.android.passengerdetail.setters.LstPickup;
import com.obmebex.android.passengerdetail.setters.SetterHotelItem;
import com.obmebex.android.passengerdetail.setters.SetterItem;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.settersnotification.SetterMoEnginTrack;
import com.obmebex.android.shoppingcart.ClearPreviousActivities;
import com.obmebex.android.shoppingcart.ShoppingCartManager;
import com.obmebex.android.shoppingcart.ShoppingCartObject;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.parser.ShoppingCartParser;
import com.obmebex.android.shoppingcart.setters.AllServiceTypeCancellation;
import com.obmebex.android.shoppingcart.setters.LstVisaCart;
import com.obmebex.android.shoppingcart.setters.RoomType;
import com.obmebex.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.splashsetter.Home;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.setters.TimeSlot;
import com.obmebex.android.tourmodule.setters.Tour;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that routes clicks for its own views and closes itself when asked through
 * ClearPreviousActivities.
 */
public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener,ClearPreviousActivities {
	
	/*
	 * Declare Variables 
	 */
	private ListView checkoutList;
	private Button payNowButton;
	private TextView termConditionTextView;
	private EditText paymentInfoEditText;
	private TextView signInText;
	private LinearLayout loginLayout;
	private View signInDivider;
	private AppPreference preference;
	private TextView totalPriceTextView;
	private ProgressDialog mProgressDialogBooking;
    private FortCallBackManager fortCallBackManager = null;

	private static final DecimalFormat newFormat = new DecimalFormat("#.00");

	/**
	 * Cart tour entries; each becomes a type 1 entry in listSetterMainDetail, and a non-empty list
	 * makes mobileMode send the tour cancellation policy request.
	 */
	ArrayList<ShoppingCartObject> listTours;
	ArrayList<LstVisaCart> listVisa;
	/**
	 * Hotel cart entries; each becomes a type 3 entry, and a non-empty list makes the tour policy
	 * handler hand over to checkHotelCancellationPolicy.
	 */
	ArrayList<ShoppingCartHotelObject> listHotels;
	private LinearLayout linlayPrimaryInfo;
	/**
	 * Passenger entries in cart order: tours first, then visas, then hotels. The name and prefix
	 * listeners write into index 0 of each entry's general items and of its first hotel item's
	 * parents, so every entry keeps at least one of each.
	 */
	private ArrayList<SetterMainDetail> listSetterMainDetail;
	private EditText edTxt_firstName, edTxt_lastName;
	private EditText edtPrimaryEmail, edtPrimaryMobile, edtRemark;
	private EditText edtCheckOutReferenceNo;

	private TextView txtCheckOutReferenceNo;
	private LinearLayout lytAgentRefNo;

	private RadioButton rbIndianRecidents, rbOtherRecidence;
	/**
	 * Grand total converted into the selected currency and shown in totalPriceTextView.
	 */
	private Double totalPrice;
	private int mIndex;
	private RadioGroup radioGroupPaymentOption;
	private static final String TAG = "CheckoutActivity";
	private LinearLayout linLayCreditCardInfo;
	
	private ProgressBar progressBar;
	
	private Toolbar toolbar;
	private ImageView backArrowImage;
	

	
	private final String[] prefix={"Mr. ","Mrs. ","Ms. "};
	private String prefixtext;
	private Spinner spinnerPreffix_parent;
	private TextView txtSpinnerPrefix_parent;
	private CheckBox check_mr_id,check_mrs_id,check_ms_id;
	private TextView text_lead;

	/**
	 * For Format Checkout display time
	 */
	private SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
	/**
	 * Parses hotel cancellation from and to dates in 12-hour form with an AM/PM marker;
	 * checkHotelCancellationPolicy also uses it to read window start times.
	 */
	private SimpleDateFormat dateformat1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
	private SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
	/**
	 * Output form for the dates sent in hotel allocation and cancellation rows.
	 */
	private SimpleDateFormat dateFormat3 = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
	private String firstName;
	/**
	 * Remark sent with every passenger; it starts empty and changes only when openPaymentOptions
	 * finds a non-empty remark field.
	 */
	private String userRemark = "";
	private String lastName;
	private boolean isPaymentByWebView = true;
	/**
	 * Set by the tour policy handler or the hotel scan and never reset in this class, so a true
	 * value from the tour check survives the hotel check. It is copied into ModelCheckout and
	 * shows the agent reference field.
	 */
	private boolean isNonRefundable;
	/**
	 * Parses the date and time parts of tour policy dates after they are rejoined with a space.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	/**
	 * Captured when the activity object is created, so the hotel scan compares window starts
	 * against that moment, not the time of the scan.
	 */
	private Calendar currentCalendar = Calendar.getInstance();
	private Calendar fromCalendar = Calendar.getInstance();
	/**
	 * Title entries in fixed order; indexes 0, 1 and 2 are the spinner rows the three title
	 * checkboxes select.
	 */
	private List<Prefix> prefixA = new ArrayList<Prefix>();

	/**
	 * Sets the list view height to the total height of its children
	 * @param listView
	 */

	public static void setListViewHeightBasedOnChildren(ListView listView)
	{
		ListAdapter mAdapter = listView.getAdapter();
		// When mobileMode calls this method, this class has not yet set an adapter, so the method
		// returns here; onResume calls it again after attaching AdapterCheckout.
		if (mAdapter == null)
		{
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < mAdapter.getCount(); i++)
		{
			View mView = mAdapter.getView(i, null, listView);
			// Measure specs of 0 mean unspecified size, so each row reports its natural height
			// whatever the list's current size.
			mView.measure(0, 0);
			totalHeight += mView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows: three rows of 100 px with a 2 px divider
		// give 300 + 2 × 2 = 304 px.
		params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkout_activity);
		Utils.overrideFonts(this,findViewById(android.R.id.content));
		// When the controller flag is on, uncaught exceptions from any thread go to a
		// DefaultExceptionHandler bound to this activity.
		if (RaynaController.isHandleException) {
			Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
		}

		// All view lookup, cart reading, refundability checks and listener setup happen in
		// mobileMode.
		mobileMode();
	}



    /**
     * Requests the cancellation policies of the guest user's cart from the common API.
     * HandlerAllCancellationPolicy receives the reply, sets isNonRefundable for tours and runs the
     * hotel scan when hotels exist. mobileMode calls this only when the cart has tours.
     */
    private void getAllCancellationPolicy() {
		CommonPayload commonPayload=new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("getallcancellationpolicy");
        commonPayload.setIsB2B("1");
        AppPreference preference = new AppPreference(this);
        String userId = preference.getUserId();
        Calendar c = Calendar.getInstance();
        // Device time in slash-separated year/month/day/hour/minute form, the same form
        // genratePayLoad uses for the booking's current date.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd/HH/mm",Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        Payload payload=new Payload();
        payload.setGuestUserId(userId);
        payload.setCurrentDate(formattedDate);
commonPayload.setPayload(payload);
        String json = new Gson().toJson(commonPayload);
Log.d("non_refundable_diloug","Payload:"+json);
        new WebServicePOST(this, new HandlerAllCancellationPolicy(), getString(R.string.commonApiDetail), json,true).execute();

	}

	/**
	 * Sets the time zone on the format that was passed in, so the caller's format keeps that zone
	 * afterwards. An offset such as +04:00 gives the zone GMT+04:00, and the parsed time is
	 * formatted back in that same zone.
	 */
	private String convertLocalTimeToDubai(SimpleDateFormat format, String localTime, String time_zone) {
		Date date = null;
		Log.d("test", "Local time " + localTime + " time Zone " + time_zone);
		try {
			format.setTimeZone(TimeZone.getTimeZone("GMT" + time_zone));
			date = format.parse(localTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Log.d("non_refundable_diloug","current time zone of dubai----"+format.format(date));
		return format.format(date);
	}

	/**
	 * this function initialize the UI object and set appropriate value
	 */

	private void mobileMode() {
		Log.i(TAG,"Mobile Mode : ");
		toolbar=(Toolbar) findViewById(R.id.toolbar);
		TextView toolbar_tv=(TextView)toolbar.findViewById(R.id.toolbar_text);
		backArrowImage=(ImageView) toolbar.findViewById(R.id.sliding_drawer);
		// The toolbar's drawer icon is reused as a back arrow; its clicks reach onClick under the
		// sliding_drawer id and call onBackPressed.
		backArrowImage.setVisibility(View.VISIBLE);
		backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
		payNowButton=(Button)findViewById(R.id.checkout_pay_now_btn);
		termConditionTextView=(TextView)findViewById(R.id.checkout_terms_condition_text);
		termConditionTextView.setOnClickListener(this);	
		checkoutList=(ListView)findViewById(R.id.checkout_list);
		paymentInfoEditText=(EditText)findViewById(R.id.edtPaymentInfo);
		signInText=(TextView)findViewById(R.id.checkout_signin_with_raynatours);
		loginLayout=(LinearLayout)findViewById(R.id.login_layout);
		signInDivider=findViewById(R.id.signin_devider);
		preference = new AppPreference(this);
		totalPriceTextView=(TextView)findViewById(R.id.checkout_grant_total_value);



		// Html.fromHtml renders the underlined phrase; tapping anywhere on the view opens
		// CheckoutTermsActivity through onClick.
		String html = "By tapping below I have read an agree to bound by "+getString(R.string.app_name)+" <u font color = #00B9cd >Terms and Conditions</u>";
		termConditionTextView.setText(Html.fromHtml(html));
		edtPrimaryEmail=(EditText)findViewById(R.id.edtCheckoutPrimaryEmaiId);
		edtRemark = (EditText)findViewById(R.id.edtCheckoutRemark);
		edtCheckOutReferenceNo = (EditText)findViewById(R.id.edtCheckOutReferenceNo);
		txtCheckOutReferenceNo = (TextView)findViewById(R.id.txtCheckOutReferenceNo);
		lytAgentRefNo = (LinearLayout)findViewById(R.id.lytAgentRefNo);
		txtSpinnerPrefix_parent = (TextView)findViewById(R.id.txtSpinnerPrefix);
		spinnerPreffix_parent = (Spinner) findViewById(R.id.spinnerPreffix);
		check_mr_id = (CheckBox) findViewById(R.id.check_mr_id);
		check_ms_id = (CheckBox) findViewById(R.id.check_ms_id);
		check_mrs_id = (CheckBox) findViewById(R.id.check_mrs_id);
		text_lead = (TextView) findViewById(R.id.text_lead);
		// This order must match the checkbox mapping below: Mr. at 0, Mrs. at 1 and Ms. at 2.
		prefixA.add(new Prefix("Mr."));
		prefixA.add(new Prefix("Mrs."));
		prefixA.add(new Prefix("Ms."));

		spinnerPreffix_parent.setAdapter(new MyAdapter(this, R.layout.sp_spinner_rows_prafix, prefixA));
		txtSpinnerPrefix_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label view sits in front of the spinner, and tapping it opens the spinner's
				// dropdown.
				spinnerPreffix_parent.performClick();
			}
		});
		// The three checkboxes act as one radio group. Checking one unchecks the other two and
		// selects the matching spinner row, which triggers the prefix propagation in
		// onItemSelected. Unchecking a box does nothing.
		check_mrs_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					check_mr_id.setChecked(false);
					check_ms_id.setChecked(false);
					spinnerPreffix_parent.setSelection(1);
				}}
		});

		check_mr_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					check_mrs_id.setChecked(false);
					check_ms_id.setChecked(false);
					spinnerPreffix_parent.setSelection(0);
				}}
		});

		check_ms_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					check_mrs_id.setChecked(false);
					check_mr_id.setChecked(false);
					spinnerPreffix_parent.setSelection(2);
				}}
		});


		spinnerPreffix_parent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				// Copies the chosen title to each entry's lead passenger: the first parent of the
				// first hotel item and the first general item. The loops only act at index 0. For
				// tours and visas the placeholder uses one list for both parents and children, so
				// the child at index 0 gets the title too.
				txtSpinnerPrefix_parent.setText(prefixA.get(position).getPrefix());

				for (SetterMainDetail setterMainDetail : listSetterMainDetail) {
					for (int sub = 0; sub < setterMainDetail.getSetterHotelItems().size(); sub++) {
						if (sub == 0) {
							setterMainDetail.getSetterHotelItems().get(sub).getParentsItemDetailList().get(0).setPrefix(prefixA.get(position).getPrefix());

						}
					}
					for (int x = 0; x < setterMainDetail.getListSetterItems().size(); x++) {
						if (x == 0) {
							setterMainDetail.getListSetterItems().get(x).setPrefix(prefixA.get(position).getPrefix());

						}
					}
				}
				// The chosen title is also kept in prefixtext.
				prefixtext =prefixA.get(position).getPrefix();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});






		// Fills the primary email from stored preferences only when the field is empty.
		if(edtPrimaryEmail.getText().toString().isEmpty()) {
			edtPrimaryEmail.setText(preference.getEmail());
		}
		// Logged-in users cannot edit the primary email unless the key url is "obmebex". updateUi
		// applies the same rule on each resume.
		if(preference.getLoginFlag()&&!Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("obmebex")){

			edtPrimaryEmail.setFocusable(false);
			edtPrimaryEmail.setFocusableInTouchMode(false);
			edtPrimaryEmail.setClickable(false);
		}

		rbOtherRecidence=(RadioButton)findViewById(R.id.radioButtonOtherResidence);
		rbIndianRecidents=(RadioButton)findViewById(R.id.radioButtonIndianrecident);
		radioGroupPaymentOption=(RadioGroup)findViewById(R.id.rgPaymentOption);
		edtPrimaryMobile=(EditText)findViewById(R.id.edtCheckoutPrimaryMobile);
		linLayCreditCardInfo=(LinearLayout)findViewById(R.id.linLayCreditCardInfo);
		progressBar=(ProgressBar)findViewById(R.id.tourCheckOutProgress);
		linlayPrimaryInfo=(LinearLayout)findViewById(R.id.linLayCheckoutPrimaryPersonInfo);
		TextView granttotalText=(TextView)findViewById(R.id.checkout_grant_total_text);
		TextView ortex=(TextView)findViewById(R.id.txtOr);
		TextView txtPaymentInfo=(TextView)findViewById(R.id.txtPaymentInfo);
		TextView txtCheckOutPrimaryEmail=(TextView)findViewById(R.id.txtCheckOutPrimaryEmail);
		TextView txtTitle=(TextView)findViewById(R.id.txtTitle);
		TextView fddescrp=(TextView)findViewById(R.id.checkout_first_description);
		TextView scdescrp=(TextView)findViewById(R.id.checkout_second_description);
		TextView trddescrp=(TextView)findViewById(R.id.checkout_third_description);
		TextView txtEnterPrimaryMobileLabel=(TextView)findViewById(R.id.txtEnterPrimaryMobileLabel);
		linLayCreditCardInfo.setVisibility(View.GONE);

		// When the key URL matches, the sign-in section is hidden and the primary contact layout
		// keeps its layout-file visibility. Otherwise the contact section is forced visible, which
		// makes proceedToCheckOut validate the typed email and mobile number.
		if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("obmebex")){
			loginLayout.setVisibility(View.GONE);
		}else {
			linlayPrimaryInfo.setVisibility(View.VISIBLE);
		}

		payNowButton.setOnClickListener(this);
		setListViewHeightBasedOnChildren(checkoutList);

		paymentInfoEditText.setOnClickListener(this);



		double totalFinalPrice;
		String currenyCode="";
		// Any currency other than AED and SAR is shown as its own code plus a space, for example
		// "USD "; AED and SAR get fixed prefixes.
		if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
			currenyCode = RaynaCurrencyManager.currentCurrency +" ";
		} else if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
			currenyCode = "AED ";
		}else {
			currenyCode = "SAR ";
		}

		// The concierge host uses the manager's concierge total; every other host adds the tour,
		// visa, hotel, package hotel and package tour totals.
		if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge-staging.portal.example")) {
			totalFinalPrice = ShoppingCartManger.getShoppingCartManager().getTotalConciergePrice();
		}else {
			totalFinalPrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()+ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()+
					ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()+ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()+
					ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
		}

		Log.d("non_refundable_diloug","price:"+totalFinalPrice);
		// For any currency except AED the cart total is divided by the exchange value. For
		// example, 367.00 with an exchange value of 3.67 is shown as 100.00 through
		// RaynaUtils.displayCurrency.
		if(!RaynaCurrencyManager.currentCurrency.equals("AED"))
		{
			totalPrice=totalFinalPrice/RaynaCurrencyManager.currentCurrencyExchangeValue;
		}else
			totalPrice=totalFinalPrice;
		totalPriceTextView.setText(TextUtils.concat(Html.fromHtml("<font color='#2bb1ff'>Grand Total</font>"), "\n"+currenyCode+  RaynaUtils.displayCurrency(totalPrice)));	
		toolbar_tv.setText(getResources().getString(R.string.app_name));
		toolbar_tv.setTextSize(18);
		
	
		backArrowImage.setOnClickListener(this);
		
		// Tours and hotels are added to new lists, while listVisa holds the list object the
		// manager returns.
		listTours = new ArrayList<>();
		listTours.addAll(ShoppingCartManger.getShoppingCartManager().getAllpkgActiviesTours());
		listVisa = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart();
		listHotels = new ArrayList<ShoppingCartHotelObject>();
		listHotels.addAll(ShoppingCartManger.getShoppingCartManager().getAllholtelpkgHotel());
		

		// The updated rates supply the time slots, hotel cancellation rows, allocation rows and
		// room rate breakups built below.
		SetterUpdatedRates setterUpdatedRates = ModelUpdatedRates.getInstance().getSetterUpdatedRates();
// With tours, the refundability check starts with a network request, and its handler later runs
// the hotel scan. Without tours, the hotel scan runs at once, before the passenger entries are
// built.
if(listTours.size()>0){
	getAllCancellationPolicy();
}else {
	checkHotelCancellationPolicy();
}
		listSetterMainDetail = new ArrayList<SetterMainDetail>();
		for (int i = 0; i < listTours.size(); i++) {			
			SetterMainDetail setterMainDetail = new SetterMainDetail();
			setterMainDetail.setItemTitle(listTours.get(i).getTourName().trim());
			setterMainDetail.setTransferType(listTours.get(i).getTransferType());
			setterMainDetail.setCartIndexItemList(listTours.get(i).getCartIndexItemList());
			// Item type 1 marks a tour; genratePayLoad sends one lead passenger for it.
			setterMainDetail.setItemType(1);

			// One pickup row per tour in the entry, keyed by that tour's shopping cart id.
			ArrayList<LstPickup> pickupList = new ArrayList<>();
			for (Tour tour : listTours.get(i).getListTours()) {
				LstPickup lstPickup = new LstPickup();
				lstPickup.setCartId(tour.getShoppingCartId());
				pickupList.add(lstPickup);
			}
			setterMainDetail.setLstPickupList(pickupList);

			// A cart entry holding more than one tour is a combo identified by its combo id; a
			// single tour uses its own cart id.
			if (listTours.get(i).getListTours().size() > 1) {
				setterMainDetail.setCombo(true);
				setterMainDetail.setListComboTours(listTours.get(i).getListTours());
				setterMainDetail.setUserShoppingCartId(listTours.get(i).getComboId());
			} else {
				setterMainDetail.setUserShoppingCartId(listTours.get(i).getCartID());
			}

			// One empty SetterItem for the lead passenger, filled later by the adapter and the
			// name listeners.
			ArrayList<SetterItem> listSetterItems = new ArrayList<>();
			listSetterItems.add(new SetterItem());
			setterMainDetail.setListSetterItems(listSetterItems);

			ArrayList<SetterHotelItem> setterHotelItems = new ArrayList<>();
			setterHotelItems.add(new SetterHotelItem());

			// Placeholder hotel item, marked valid, so the name and prefix listeners have an
			// index-0 parent to write into and the hotel loops in checkAllPersonInfo accept the
			// entry. The same single-item list serves as both parents and children.
			ArrayList<SetterItem> placeholderItems = new ArrayList<>();
			SetterItem placeholderItem = new SetterItem();
			placeholderItem.setIsvalidate(true);
			placeholderItems.add(placeholderItem);
			setterHotelItems.get(0).setChildrenItemDetailList(placeholderItems);
			setterHotelItems.get(0).setParentsItemDetailList(placeholderItems);
			setterMainDetail.setSetterHotelItems(setterHotelItems);

			listSetterMainDetail.add(setterMainDetail);

			// Sends a "checkout" analytics event for each tour through MoEHelper, only when the
			// stored getIsMoengage flag is 0. The object goes through Gson to a JSON string and
			// then to a JSONObject; a JSONException only prints its stack trace.
			SetterMoEnginTrack moEnginTrack=new SetterMoEnginTrack();
			moEnginTrack.setName(listTours.get(i).getTourName());
			moEnginTrack.setService("Tours");
			if(listTours.get(i).isCombo()){
				moEnginTrack.setId(listTours.get(i).getComboId());
			}else {
				moEnginTrack.setId(listTours.get(i).getCityID());
			}
			moEnginTrack.setPrice(listTours.get(i).getTotalPrice());
			Gson gson=new Gson();
			String data=gson.toJson(moEnginTrack);
			try {
				JSONObject properties=new JSONObject(data);
				if(Pref.getInstance(this).getIsMoengage()==0) {

					MoEHelper mo = MoEHelper.getInstance(this);
					mo.trackEvent("checkout", properties);
					Log.d("non_refundable_diloug","Track Event: Tour Checkout: "+properties.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// Gathers every time slot from each tour combo cart, skipping a null cart list or null
		// slot list, and publishes them to ModelPassengerDetail.
		ArrayList<TimeSlot> listTimeSlot=new ArrayList<>();
		if(setterUpdatedRates.getTourComboCart()!=null)
		for(TourComboCart tourComboCart:setterUpdatedRates.getTourComboCart()){
			if(tourComboCart.getTourTimeSlot()!=null)
				for(TimeSlot timeSlot:tourComboCart.getTourTimeSlot()){
					listTimeSlot.add(timeSlot);
				}
		}
		ModelPassengerDetail.getInstance().setLstTimeSlotList(listTimeSlot);
		for (int i = 0; i < listVisa.size(); i++) {			
			SetterMainDetail setterMainDetail = new SetterMainDetail();
			setterMainDetail.setItemTitle(listVisa.get(i).getServiceName());
			// Item type 2 marks a visa entry.
			setterMainDetail.setItemType(2);
			setterMainDetail.setUserShoppingCartId(""+listVisa.get(i).getUserCartId());
			setterMainDetail.setNationality(listVisa.get(i).getNationality());
			setterMainDetail.setCountryId(""+listVisa.get(i).getCountryId());
			setterMainDetail.setProcessingType(listVisa.get(i).getProcessingType());
			setterMainDetail.setVisaOptionName(listVisa.get(i).getVisaOptionName());
			setterMainDetail.setVisaId(""+listVisa.get(i).getServiceId());
			setterMainDetail.setVisaOptionId(listVisa.get(i).getVisaOptionId());
			ArrayList<SetterItem> listSetterItems = new ArrayList<>();
			// One passenger item per visa applied for: an entry with 3 visas gives 3 items and
			// later 3 visa passengers in the payload.
			for (int j = 0; j < listVisa.get(i).getNoOfVisa(); j++) {
				SetterItem setterItem=new SetterItem();
				setterItem.setItemName(listVisa.get(i).getServiceName());
				setterItem.setVisaoptionaName(listVisa.get(i).getVisaOptionName());
				setterItem.setVisaDate(listVisa.get(i).getVisaDate());
				listSetterItems.add(setterItem);
			}

			// The same valid placeholder hotel item as for tours.
			ArrayList<SetterHotelItem> setterHotelItems = new ArrayList<>();
			setterHotelItems.add(new SetterHotelItem());
			ArrayList<SetterItem> placeholderItems = new ArrayList<>();
			SetterItem setterItem = new SetterItem();
			setterItem.setIsvalidate(true);
			placeholderItems.add(setterItem);
			setterHotelItems.get(0).setChildrenItemDetailList(placeholderItems);
			setterHotelItems.get(0).setParentsItemDetailList(placeholderItems);
			setterMainDetail.setSetterHotelItems(setterHotelItems);
			setterMainDetail.setListSetterItems(listSetterItems);
			listSetterMainDetail.add(setterMainDetail);

			// Visa analytics event, built and gated like the tour event, also carrying the visa
			// quantity.
			SetterMoEnginTrack moEnginTrack=new SetterMoEnginTrack();
			moEnginTrack.setName(listVisa.get(i).getVisaOptionName());
			moEnginTrack.setService("Visa");
			moEnginTrack.setId(""+listVisa.get(i).getVisaOptionId());
			moEnginTrack.setPrice(listVisa.get(i).getServiceTotal());
			moEnginTrack.setQuantity(listVisa.get(i).getNoOfVisa());
			Gson gson=new Gson();
			String data=gson.toJson(moEnginTrack);
			try {
				JSONObject properties =new JSONObject(data);
				if(Pref.getInstance(this).getIsMoengage()==0) {
					MoEHelper mo = MoEHelper.getInstance(this);
					mo.trackEvent("checkout", properties);
					Log.d("non_refundable_diloug","Track Event: Visa Checkout: "+properties.toString());

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		ArrayList<LstHotelAllocation> hotelAllocationList = new ArrayList<>();
		ArrayList<LstHotelCancel> hotelCancelList = new ArrayList<>();
        ArrayList<RoomRateDetail> lstRoomRateArrayList = new ArrayList<>();
		// Flattens the updated hotel rates into three lists: room rate breakups, cancellation rows
		// and allocation rows. A hotel cart's null sublists are skipped.
		for (HotelCart hotelCart : setterUpdatedRates.getHotelCart()) {

            if (hotelCart.getHotelRateBreakup() != null)
                lstRoomRateArrayList.addAll(hotelCart.getHotelRateBreakup());

            if (hotelCart.getCancellationDetails() != null) {
				for (CancellationDetail cancellationDetail : hotelCart.getCancellationDetails()) {
					LstHotelCancel lstHotelCancel = new LstHotelCancel();
					lstHotelCancel.setAgentCancellationPrice(cancellationDetail.getAgentCancellationPrice());
					lstHotelCancel.setCompanyCancellationPrice(cancellationDetail.getCompanyCancellationPrice());
					Calendar calendar = Calendar.getInstance();
					try {
						// Converts from 12-hour form with AM/PM to MM/dd/yyyy. If the from date
						// fails to parse, neither date is set; if only the to date fails, the from
						// date stays set. The row is added in either case.
						calendar.setTime(dateformat1.parse(cancellationDetail.getFromDate()));
						lstHotelCancel.setFromDate(dateFormat3.format(calendar.getTime()));
						calendar.setTime(dateformat1.parse(cancellationDetail.getToDate()));
						lstHotelCancel.setToDate(dateFormat3.format(calendar.getTime()));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					lstHotelCancel.setServiceId(cancellationDetail.getOwnsystemHotelId());
					lstHotelCancel.setRoomNumber(cancellationDetail.getRoomNo());
					lstHotelCancel.setRoomTypeId(cancellationDetail.getRoomTypeId());
					lstHotelCancel.setMealId(cancellationDetail.getMealId());
					lstHotelCancel.setOwnsystemHotelId(cancellationDetail.getOwnsystemHotelId());
					lstHotelCancel.setRoomTypeName(cancellationDetail.getRoomTypeName());
					lstHotelCancel.setSupplierName(cancellationDetail.getSupplierName());
					// Every cancellation row is sent as outside the cancellation deadline, with an
					// empty board type.
					lstHotelCancel.setWithInCancellationDeadLine("no");
					lstHotelCancel.setBoardTypeID("");
					lstHotelCancel.setRoomNo(cancellationDetail.getRoomNo());
					hotelCancelList.add(lstHotelCancel);
				}
			}

			if (hotelCart.getHotelAllocations() != null) {
				for (HotelAllocation hotelAllocation : hotelCart.getHotelAllocations()) {
					LstHotelAllocation lstHotelAllocation = new LstHotelAllocation();
					String allocationDate = "";
					Calendar calendar = Calendar.getInstance();
					try {
						// Allocation dates arrive as yyyy-MM-dd'T'HH:mm:ss and are reduced to
						// MM/dd/yyyy; an unparsable date is sent as an empty string.
						calendar.setTime(dateformat.parse(hotelAllocation.getAllocationDate()));
						allocationDate = dateFormat3.format(calendar.getTime());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					lstHotelAllocation.setAllocationDate(allocationDate);
					lstHotelAllocation.setRoomTypeId(hotelAllocation.getRoomTypeId());
					lstHotelAllocation.setAllocationSlabID(hotelAllocation.getAllocationSlabID().toString());
					lstHotelAllocation.setOwnsystemHotelId(hotelAllocation.getOwnsystemHotelId());
					lstHotelAllocation.setRoomNo(hotelAllocation.getRoomNo().toString());
					lstHotelAllocation.setUserCartId(hotelCart.getUserCartId().toString());
					hotelAllocationList.add(lstHotelAllocation);
				}
			}
		}


		for (int i = 0; i < listHotels.size(); i++) {			
			SetterMainDetail setterMainDetail = new SetterMainDetail();
			setterMainDetail.setItemTitle(listHotels.get(i).getHotelName());
			// Item type 3 marks a hotel; its passengers come from setterHotelItems, one item per
			// room type.
			setterMainDetail.setItemType(3);
			setterMainDetail.setUserShoppingCartId(String.valueOf(listHotels.get(i).getUserCartId()));
			setterMainDetail.setCombo(false);
			setterMainDetail.setNationality(listHotels.get(i).getNationality());

			ArrayList<SetterHotelItem> setterHotelItems = new ArrayList<>();
			
			for (int j = 0; j < listHotels.get(i).getRoomTypeArrayList().size(); j++) {
				RoomType roomType = listHotels.get(i).getRoomTypeArrayList().get(j);

				SetterHotelItem setterHotelItem = new SetterHotelItem();
				
				ArrayList<SetterItem> setterItemsAdult = new ArrayList<>();
				// One adult item per adult in the room, carrying the room type name, occupancy and
				// room number, with age "0". The room type id is stored in the pickup point field.
				for (int k = 0; k < roomType.getRNoOfAdults(); k++) {
					SetterItem setterItem = new SetterItem();
					setterItem.setItemName(roomType.getRoomType());
					setterItem.setAge("0");
					setterItem.setOccupancy(roomType.getOccupancy());
					setterItem.setRoomNo(roomType.getRoomNumber().toString());
					setterItem.setPickUpPoint(roomType.getRoomTypeId());
					setterItemsAdult.add(setterItem);
				}

				ArrayList<SetterItem> setterItemsChild = new ArrayList<>();
				for (int k = 0; k < roomType.getRNoOfChild(); k++) {
					SetterItem setterItem = new SetterItem();
					setterItem.setItemName(roomType.getRoomType());
					// Only two child age fields exist: the first child gets ChildAge1 and every
					// later child gets ChildAge2, so three children get age1, age2, age2.
					if(k==0) {
						setterItem.setAge(roomType.getChildAge1().toString());
					}else {
						setterItem.setAge(roomType.getChildAge2().toString());
					}

					setterItem.setOccupancy(roomType.getOccupancy());
					setterItem.setRoomNo(roomType.getRoomNumber().toString());
					setterItem.setPickUpPoint(roomType.getRoomTypeId());
					setterItemsChild.add(setterItem);
				}
					
				setterHotelItem.setParentsItemDetailList(setterItemsAdult);
				setterHotelItem.setChildrenItemDetailList(setterItemsChild);
				setterHotelItems.add(setterHotelItem);
			}

			// Hotels keep a valid placeholder general item, so the index-0 writes of the listeners
			// and the general-item loop in checkAllPersonInfo have an item to use.
			ArrayList<SetterItem> listSetterItems = new ArrayList<>();
			SetterItem placeholderItem = new SetterItem();
			placeholderItem.setIsvalidate(true);
			listSetterItems.add(placeholderItem);
			setterMainDetail.setListSetterItems(listSetterItems);
			
			setterMainDetail.setSetterHotelItems(setterHotelItems);
			listSetterMainDetail.add(setterMainDetail);

			// Hotel analytics event with hotel id, name and service total, gated like the tour
			// event.
			SetterMoEnginTrack moEnginTrack=new SetterMoEnginTrack();
			moEnginTrack.setHotelId(listHotels.get(i).getHotelId());
			moEnginTrack.setHotelName(listHotels.get(i).getHotelName());
			moEnginTrack.setPrice(listHotels.get(i).getServiceTotal());
			moEnginTrack.setService("Hotel");
			Gson gson=new Gson();
			String data=gson.toJson(moEnginTrack);
			try {
				JSONObject properties=new JSONObject(data);
				if(Pref.getInstance(this).getIsMoengage()==0) {
					MoEHelper.getInstance(this).trackEvent("checkout", properties);
					Log.d("non_refundable_diloug","Track Event: Hotel Checkout: "+properties.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Publishes the passenger entries to ModelPassengerDetail; genratePayLoad and
		// loadRemarkForAllPassanger read them back from there.
		ModelPassengerDetail.getInstance().setListSetterMainDetails(listSetterMainDetail);

		// Flags only the first tour entry. Tours come first in the list, so with any tours this is
		// index 0; with no tours no entry is flagged.
		for (int k = 0; k < listSetterMainDetail.size(); k++) {
			if (listSetterMainDetail.get(k).getItemType() == 1) {
				listSetterMainDetail.get(k).setFirstItemForTour(true);
				break;
			}
		}

		ModelPassengerDetail.getInstance().setLstHotelAllocations(hotelAllocationList);
		ModelPassengerDetail.getInstance().setLstHotelCancelArrayList(hotelCancelList);
        ModelPassengerDetail.getInstance().setLstRoomRateArrayList(lstRoomRateArrayList);
		Log.d("non_refundable_diloug","size of items:"+listSetterMainDetail.size());
		Log.d("non_refundable_diloug","list of visa:"+listVisa.size()+"\nlist of tour:"+listTours.size()+"\nlist of Hotel:"+listHotels.size());

		edTxt_firstName = (EditText) findViewById(R.id.edTxt_firstName);
		edTxt_lastName = (EditText) findViewById(R.id.edTxt_lastName);
		ModelWhiteLableAPIDetails.geInstance().getCurrentUrl();
			if (!isPaymentByWebView) {
				linLayCreditCardInfo.setVisibility(View.GONE);
			}

				// Every keystroke copies the whole first-name field into index 0 of each entry's
				// general items and of its first hotel item's parents. The lead name therefore
				// applies to every service in the cart.
				edTxt_firstName.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						for (SetterMainDetail setterMainDetail : listSetterMainDetail) {
							for (int sub = 0; sub < setterMainDetail.getSetterHotelItems().size(); sub++) {
								if (sub == 0) {
									setterMainDetail.getSetterHotelItems().get(sub).getParentsItemDetailList().get(0).setFirstName(edTxt_firstName.getText().toString());

								}
							}
							for (int x = 0; x < setterMainDetail.getListSetterItems().size(); x++) {
								if (x == 0) {
									setterMainDetail.getListSetterItems().get(x).setFirstName(edTxt_firstName.getText().toString());

								}
							}
						}
					}
					@Override
					public void afterTextChanged(Editable s) {
					}
				});


			// Same propagation as the first-name listener, for the last name.
			edTxt_lastName.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					for (SetterMainDetail setterMainDetail : listSetterMainDetail) {
						for (int sub = 0; sub < setterMainDetail.getSetterHotelItems().size(); sub++) {
							if (sub == 0) {
								setterMainDetail.getSetterHotelItems().get(sub).getParentsItemDetailList().get(0).setLastname(edTxt_lastName.getText().toString());
							}
						}
						for (int x = 0; x < setterMainDetail.getListSetterItems().size(); x++) {
							if (x == 0) {
								setterMainDetail.getListSetterItems().get(x).setLastname(edTxt_lastName.getText().toString());
							}
						}
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
	}

	/**
	 * Checks only the lead name fields. An empty first name reports missing leader details before
	 * the last name is looked at, and both must be non-empty to return true.
	 */
	private boolean isvalidate() {
		boolean isVaildate=false;
		if (edTxt_firstName.getText().toString() != null && !edTxt_firstName.getText().toString().equals("")) {
			if (edTxt_lastName.getText().toString() != null && !edTxt_lastName.getText().toString().equals("")) {
				isVaildate = true;
			}else {
				isVaildate = false;
				Toast.makeText(this, "Please Enter Your Last Name", Toast.LENGTH_SHORT).show();
			}
		} else {
			isVaildate = false;
			Toast.makeText(this, "Fill Leader Details", Toast.LENGTH_SHORT).show();
		}
		return isVaildate;
	}

	/**
	 * On click booking this function call and check all position of listview is fill or not
	 * @return
	 */
	private boolean checkAllPersonInfo() {
			// Walks every entry, shows a toast and returns false at the first invalid item, and
			// returns true only when all items pass.
			for (int z = 0; z < listSetterMainDetail.size(); z++) {
				for (int i = 0; i < listSetterMainDetail.get(z).getListSetterItems().size(); i++) {
					// Entries whose transfer type equals "Without Transfers", ignoring case, skip
					// validation of their general items; their hotel items are still checked
					// below.
					if (listSetterMainDetail.get(z).getTransferType() != null && listSetterMainDetail.get(z).getTransferType().equalsIgnoreCase("Without Transfers")) {
						Log.d("non_refundable_diloug", "validated");
					}else {
						if (!listSetterMainDetail.get(z).getListSetterItems().get(i).isvalidate()) {
							Toast.makeText(this, "Please Enter Required Fields.", Toast.LENGTH_LONG).show();
							return false;
						} else {
							Log.d("non_refundable_diloug","validated");
						}
					}
				}
				for (int i = 0; i < listSetterMainDetail.get(z).getSetterHotelItems().size(); i++) {

					for (int j = 0; j < listSetterMainDetail.get(z).getSetterHotelItems().get(i).getParentsItemDetailList().size(); j++) {
						if (!listSetterMainDetail.get(z).getSetterHotelItems().get(i).getParentsItemDetailList().get(j).isvalidate()) {
							// The message appends the 1-based entry position, so a failure in the
							// third entry shows "Please Enter Required Fields.3".
							Toast.makeText(this, "Please Enter Required Fields." + (z + 1), Toast.LENGTH_LONG).show();
							return false;
						} else {
							Log.d("non_refundable_diloug", "validated");
						}
					}

					for (int j = 0; j < listSetterMainDetail.get(z).getSetterHotelItems().get(i).getChildrenItemDetailList().size(); j++) {
						if (!listSetterMainDetail.get(z).getSetterHotelItems().get(i).getChildrenItemDetailList().get(j).isvalidate()) {
							Toast.makeText(this, "Please Enter Required Fields." + (z + 1), Toast.LENGTH_LONG).show();
							return false;
						} else {
							Log.d("non_refundable_diloug", "validated");
						}
					}
				}				
			}
			return true;
	}

	/**
	 * Checking Payment option and after that 
	 */
	private void validateAndLaunchPayment() {
		// Passenger rows must pass before any contact or payment step; both payment type branches
		// then continue to proceedToCheckOut.
		if (!checkAllPersonInfo()) {
			return;
		}

		if (ModelCheckout.getInstance().getCurrentPaymentType() == 1) {
			proceedToCheckOut();


		} else {
			proceedToCheckOut();
		}
	}

	private void proceedToCheckOut() {
		// When the contact section is visible, checks run in this order: email present, email
		// valid, mobile at least 10 characters, then an agent reference number for non-refundable
		// carts. The first failure shows a toast and stops.
		if (linlayPrimaryInfo.getVisibility() == View.VISIBLE) {
			if (edtPrimaryEmail.getText().toString().length() != 0) {
				if (RaynaUtils.isValidEmail(edtPrimaryEmail.getText().toString())) {
					if (edtPrimaryMobile.getText().toString().length() < 10) {
						Toast.makeText(this, "please enter valid primary mobile number.", Toast.LENGTH_SHORT).show();
					}else{
						// The non-refundable flag in ModelCheckout is set by the checks started in
						// mobileMode, so the value read here depends on those checks having
						// finished.
						if(ModelCheckout.getInstance().isNonRefundable()){
							if(edtCheckOutReferenceNo.getText().toString().length()!=0){
								openPaymentOptions();
								ModelCheckout.getInstance().setAgentReferenceNo(edtCheckOutReferenceNo.getText().toString());
							}
							else{
								Toast.makeText(this, "please enter agent reference no.", Toast.LENGTH_SHORT).show();
							}
						}


						else{
							// Refundable carts clear any earlier agent reference, so
							// genratePayLoad does not send one left from a previous attempt.
							ModelCheckout.getInstance().setAgentReferenceNo(null);
							openPaymentOptions();
						}
					}
				} else {
					Toast.makeText(this, "please enter valid primary email.", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "please enter primary email.", Toast.LENGTH_SHORT).show();
			}



		}else {

			// With the contact section hidden, the primary email and mobile come from the
			// logged-in user's details instead of the form.
			Log.d("non_refundable_diloug", "non_refundable_diloug email" + ModelLoginDetails.getInstance().getSetterLoginDetails().getEmailId());
			Log.d("non_refundable_diloug", "non_refundable_diloug mobile" + ModelLoginDetails.getInstance().getSetterLoginDetails().getMobileNo());
			ModelPassengerDetail.getInstance().setPrimaryEmailID(ModelLoginDetails.getInstance().getSetterLoginDetails().getEmailId());
			ModelPassengerDetail.getInstance().setPrimaryMobileNo(ModelLoginDetails.getInstance().getSetterLoginDetails().getMobileNo());
				// Payment type 1 opens RaynaPaymentActivity. Types 2, 3 and any other value show a
				// toast naming the collection method (travel desk, driver or credit limit) and
				// save the booking directly.
				if (ModelCheckout.getInstance().getCurrentPaymentType() == 1) {
					startActivity(new Intent(this, RaynaPaymentActivity.class));
				} else if (ModelCheckout.getInstance().getCurrentPaymentType() == 2) {
					Toast.makeText(this, "payment done to cash collected by traveldesk", Toast.LENGTH_SHORT).show();
					saveOnlineBooking();
				} else if (ModelCheckout.getInstance().getCurrentPaymentType() == 3) {
					Toast.makeText(this, "payment done to cash collected by driver", Toast.LENGTH_SHORT).show();
					saveOnlineBooking();
				} else {
					Toast.makeText(this, "payment done to credit limit", Toast.LENGTH_SHORT).show();
					saveOnlineBooking();
				}
	}
	}

    private void openPaymentOptions(){
        // A non-empty remark is stored and copied onto every passenger's general items. An empty
        // field leaves userRemark at its previous value.
        if (edtRemark.getText().toString().length() != 0) {
            userRemark = edtRemark.getText().toString();
            Log.d("Test", "User Remark " + userRemark);
            loadRemarkForAllPassanger();
        }
        ModelPassengerDetail.getInstance().setPrimaryEmailID(edtPrimaryEmail.getText().toString());
        ModelPassengerDetail.getInstance().setPrimaryMobileNo(edtPrimaryMobile.getText().toString());
        ModelPassengerDetail.getInstance().setUserRemark(userRemark);
        // Clears any earlier card details before ActivityPaymentOptions opens; onResume fills the
        // payment field only when a card number is present.
        ShoppingCartManager.getInstance().setPaymentInfoObject(null);
        Intent intent = new Intent(this, ActivityPaymentOptions.class);
        startActivity(intent);
    }

    /**
     * Writes userRemark into every general SetterItem of each entry held by ModelPassengerDetail
     * and stores the list back. Hotel passengers get the remark through setMessage in
     * genratePayLoad instead.
     */
    private void loadRemarkForAllPassanger(){
        ArrayList<SetterMainDetail> listSetterMainDetails = ModelPassengerDetail.getInstance().getListSetterMainDetails();
        for (int i = 0;i<listSetterMainDetails.size();i++){
        ArrayList<SetterItem> listSetterItems = listSetterMainDetails.get(i).getListSetterItems();
        for (int j = 0;j<listSetterItems.size();j++){
            SetterItem setterItem = listSetterItems.get(j);
            setterItem.setRemark(userRemark);
            listSetterItems.set(j,setterItem);
        }
        listSetterMainDetails.get(i).setListSetterItems(listSetterItems);
    }
    ModelPassengerDetail.getInstance().setListSetterMainDetails(listSetterMainDetails);
    }




	/**
	 * Flattens the passenger entries into LstPassenger rows, then wraps them with totals, user and
	 * host details into the saveshoppingcartbookingcommon request, returned as Gson JSON.
	 */
	private String genratePayLoad(){
		ArrayList<SetterMainDetail> list = ModelPassengerDetail.getInstance().getListSetterMainDetails();
		ArrayList<LstPassenger> listLstPassenger = new ArrayList<>();
		for (int k=0;k<list.size();k++){
			final SetterMainDetail setterMainDetail = list.get(k);
			// A tour sends one lead adult built from its first general item; any further items of
			// that entry are not sent.
			if (list.get(k).getItemType() == 1) {
				LstPassenger lstPassenger = new LstPassenger();
				lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
				lstPassenger.setServiceType("City Tour");

				lstPassenger.setFirstName(setterMainDetail.getListSetterItems().get(0).getFirstName());
				lstPassenger.setLastName(setterMainDetail.getListSetterItems().get(0).getLastname());

				// Confirmed checkouts take the agent reference from the tour's first item;
				// otherwise the reference stored in ModelCheckout by proceedToCheckOut is used.
				if(ModelCheckout.getInstance().isConfirm()){
					lstPassenger.setAgentReferenceNo(setterMainDetail.getListSetterItems().get(0).getAgentReferenceNo());
				}else
				lstPassenger.setAgentReferenceNo(ModelCheckout.getInstance().getAgentReferenceNo());

				ArrayList<LstPickup> lstPickupArrayList=new ArrayList<>();
				// Extra pickup text, when present, is appended after a space: pickup "Hotel A"
				// with extra "Gate 2" gives "Hotel A Gate 2". The same string goes into the pickup
				// row keyed by the entry's cart id.
				if(setterMainDetail.getListSetterItems().get(0).getPickuppointMore()!=null)
				{
					lstPassenger.setPickUp(setterMainDetail.getListSetterItems().get(0).getPickUpPoint()+" "+setterMainDetail.getListSetterItems().get(0).getPickuppointMore());
					LstPickup lstPickup=new LstPickup();
					lstPickup.setCartId(setterMainDetail.getUserShoppingCartId());
					lstPickup.setPickup(setterMainDetail.getListSetterItems().get(0).getPickUpPoint()+" "+setterMainDetail.getListSetterItems().get(0).getPickuppointMore());
					lstPickupArrayList.add(lstPickup);
				}
				else {
					lstPassenger.setPickUp(setterMainDetail.getListSetterItems().get(0).getPickUpPoint());
					LstPickup lstPickup = new LstPickup();
					lstPickup.setCartId(setterMainDetail.getUserShoppingCartId());
					lstPickup.setPickup(setterMainDetail.getListSetterItems().get(0).getPickUpPoint());
					lstPickupArrayList.add(lstPickup);
				}
				lstPassenger.setLstOperationsDetailses(setterMainDetail.getLstOperationsDetails());
				lstPassenger.setLstPickup(lstPickupArrayList);
				lstPassenger.setPassport("");
				lstPassenger.setLead("1");
				lstPassenger.setEmail(setterMainDetail.getListSetterItems().get(0).getEmail());
				lstPassenger.setMobile(setterMainDetail.getListSetterItems().get(0).getMobileNumber());
				lstPassenger.setNationlity("");
				lstPassenger.setMessage(userRemark);
				lstPassenger.setPrefix(setterMainDetail.getListSetterItems().get(0).getPrefix());
				lstPassenger.setGender("");
				lstPassenger.setPaxType("adult");
				lstPassenger.setChildAge("0");
				// Combos send their cart id in the combo field; single tours send "0".
				if (list.get(k).isCombo()) {
					lstPassenger.setIsCombo(setterMainDetail.getUserShoppingCartId());
				} else {
					lstPassenger.setIsCombo("0");
				}
				listLstPassenger.add(lstPassenger);

			}else if (list.get(k).getItemType() == 2) {
				// Visas send one row per item, each marked as a lead adult and carrying its
				// passport number.
				for (int i = 0; i < setterMainDetail.getListSetterItems().size(); i++) {

					final SetterItem setterItem = setterMainDetail.getListSetterItems().get(i);

					LstPassenger lstPassenger = new LstPassenger();
					lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
					lstPassenger.setServiceType("Visa");
					lstPassenger.setFirstName(setterItem.getFirstName());
					lstPassenger.setLastName(setterItem.getLastname());
					lstPassenger.setPrefix(setterItem.getPrefix());
					lstPassenger.setPickUp(setterItem.getPickUpPoint());
					lstPassenger.setPassport(setterItem.getPassportNumber());
					lstPassenger.setLead("1");
					lstPassenger.setEmail(setterItem.getEmail());
					lstPassenger.setMobile(setterItem.getMobileNumber());
					lstPassenger.setNationlity("");
					lstPassenger.setPaxType("adult");
					lstPassenger.setMessage(userRemark);
					listLstPassenger.add(lstPassenger);
				}

			} else if (list.get(k).getItemType() == 3) {

				final ArrayList<SetterHotelItem> setterHotelItems = setterMainDetail.getSetterHotelItems();

				for (int i = 0; i < setterHotelItems.size(); i++) {

					// For hotel adults, the first adult of each room item is lead "1" and the rest
					// are "0". Gender is Male only when the trimmed prefix equals "Mr." ignoring
					// case, otherwise Female. A room with two adults and one child gives three
					// rows, one of them lead.
					for (int j = 0; j < setterHotelItems.get(i).getParentsItemDetailList().size(); j++) {
						final SetterItem setterItem = setterHotelItems.get(i).getParentsItemDetailList().get(j);
						LstPassenger lstPassenger = new LstPassenger();
						lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
						lstPassenger.setServiceType("Hotel");
						lstPassenger.setFirstName(setterItem.getFirstName());
						lstPassenger.setLastName(setterItem.getLastname());
						lstPassenger.setEmail(setterItem.getEmail());
						lstPassenger.setMobile(setterItem.getMobileNumber());
						lstPassenger.setNationlity(setterMainDetail.getNationality());
                        lstPassenger.setMessage(userRemark);
						lstPassenger.setPrefix(setterItem.getPrefix());
						if(setterItem.getPrefix().trim().equalsIgnoreCase("Mr.")){
							lstPassenger.setGender("Male");
						}else {
							lstPassenger.setGender("Female");
						}
						if (j == 0) {
							lstPassenger.setLead("1");
						} else {
							lstPassenger.setLead("0");
						}
						lstPassenger.setRoomNo(setterItem.getRoomNo());
						lstPassenger.setRoomType(setterItem.getOccupancy());

						lstPassenger.setPaxType("Adult");
						lstPassenger.setChildAge(setterItem.getAge());
						lstPassenger.setIsCombo("0");
						listLstPassenger.add(lstPassenger);

					}

					// Hotel children are never lead and carry the child age set in mobileMode.
					for (int j = 0; j < setterHotelItems.get(i).getChildrenItemDetailList().size(); j++) {
						final SetterItem setterItem = setterHotelItems.get(i).getChildrenItemDetailList().get(j);

						LstPassenger lstPassenger = new LstPassenger();
						lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
						lstPassenger.setServiceType("Hotel");
						lstPassenger.setFirstName(setterItem.getFirstName());
						lstPassenger.setLastName(setterItem.getLastname());
						lstPassenger.setEmail(setterItem.getEmail());
						lstPassenger.setMobile(setterItem.getMobileNumber());
						lstPassenger.setNationlity(setterMainDetail.getNationality());
                        lstPassenger.setMessage(userRemark);
						lstPassenger.setPrefix(setterItem.getPrefix());
						if(setterItem.getPrefix().trim().equalsIgnoreCase("Mr.")){
							lstPassenger.setGender("Male");
						}else {
							lstPassenger.setGender("Female");
						}
						lstPassenger.setLead("0");


						lstPassenger.setRoomNo(setterItem.getRoomNo());
						lstPassenger.setRoomType(setterItem.getOccupancy());

						lstPassenger.setPaxType("Child");
						lstPassenger.setChildAge(setterItem.getAge());
						lstPassenger.setIsCombo("0");
						listLstPassenger.add(lstPassenger);
					}
				}
			}
		}
		CommonPayload commonPayload = new CommonPayload();
		commonPayload.setIsB2B("1");
		commonPayload.setApiname("saveshoppingcartbookingcommon");
		commonPayload.setToken(Pref.getInstance(this).getToken());

		Payload payload = new Payload();
		List<Home> homeList = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();
		// The agent id is taken from the first Home entry of the white-label details.
		payload.setAgentId(""+homeList.get(0).getAgentId());
		payload.setShoppingTransNo("0");
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
		payload.setCurrentDate(sdf.format(calendar.getTime()));
		payload.setPrimaryMailId(ModelPassengerDetail.getInstance().getPrimaryEmailID());
		payload.setPaymentType(""+ModelCheckout.getInstance().getCurrentPaymentType());
		payload.setPrimaryMobileNo(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
		boolean isConfirmed = ModelCheckout.getInstance().isConfirm();
		// A confirmed checkout is sent with IsVouchered "0", any other with "1".
		if (isConfirmed) {
			payload.setIsVouchered("0");
		} else {
			payload.setIsVouchered("1");
		}
		payload.setRateCategoryId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
		payload.setLocalCurrency(RaynaCurrencyManager.currentCurrency);
		// The selected currency code and its exchange value are both sent as strings.
		payload.setLocalCurrencyFactor(""+RaynaCurrencyManager.currentCurrencyExchangeValue);
		payload.setHostCountry("");
		payload.setHostIp("");
		// The host decides the B2B/B2C marker. Either of the first two hosts compared gets "1",
		// plus the sub-user id only for sub-users. The third host gets "2" with sub-user "0", and
		// any other host sets neither field.
		if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.b2b-portal.example")
		||ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge-staging.portal.example")){
			payload.setIsBothB2BB2C("1");
			payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
			if(ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()){
				payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
			}
		}
		else if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.portal.example")){
			payload.setIsBothB2BB2C("2");
			payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
			payload.setSubUserId("0");
		}

		// The concierge host sends the concierge cart total; other hosts send ModelCheckout's
		// final total, not the totalPrice shown on this screen.
		if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge-staging.portal.example")) {
			payload.setTotalAmount(ShoppingCartManger.getShoppingCartManager().getTotalConciergePrice());
		}else
			payload.setTotalAmount(ModelCheckout.getInstance().getFinalTotal());

		AppPreference preference = new AppPreference(this);
		preference.getUserName();
		String userId = preference.getUserId();
		// The stored user id fills both the cart user and guest user fields.
		payload.setUserCartId(userId);
		payload.setGuestUserId(userId);

		// For the first host, users who are not sub-users now also get sub-user id "0".
		if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.b2b-portal.example")) {
			if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
				payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
			}else{
				payload.setSubUserId("0");
			}
		}
		payload.setLstPassenger(listLstPassenger);

		// Allocation and cancellation rows come from the lists published in mobileMode.
		payload.setLstHotelAllocation(ModelPassengerDetail.getInstance().getLstHotelAllocations());
		payload.setLstHotelCancel(ModelPassengerDetail.getInstance().getLstHotelCancelArrayList());
		commonPayload.setPayload(payload);
		Gson gson = new Gson();
		String data = gson.toJson(commonPayload);
		Log.d("non_refundable_diloug","payload:"+data);
		return data;
	}

	private void saveOnlineBooking() {
		// Shows the inline progress bar and posts the payload to the common web API;
		// HandelerBookingResponse handles the reply.
		progressBar.setVisibility(View.VISIBLE);
		String payload = genratePayLoad();
		String url = getResources().getString(R.string.urlCommonAPIWeb);
		new ThreadGetResponsePost(this, new HandelerBookingResponse(), url, payload).execute();
	}


	@Override
	protected void onResume() {
		// Runs on first show and on each return: refreshes the email state, then rebuilds the
		// adapter from listSetterMainDetail so edits made on other screens appear. The list height
		// is measured again now that an adapter exists.
		super.onResume();
		updateUi();
		if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("obmebex")){
			loginLayout.setVisibility(View.GONE);
		}
			AdapterCheckout adapterCheckout = new AdapterCheckout(this, listSetterMainDetail);
			checkoutList.setAdapter(adapterCheckout);

			setListViewHeightBasedOnChildren(checkoutList);
			// Shows the card number stored by CheckoutPaymentInfo, when there is one.
			if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null &&
					ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo() != null) {
				paymentInfoEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
			}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.checkout_pay_now_btn: {
				// Pay runs the lead name check first, then the passenger rows and contact details.
				if (isvalidate()) {
					validateAndLaunchPayment();
				}

				break;
			}
			case R.id.checkout_signin_with_raynatours: {
				Intent intent=new Intent(this,RaynaTourLoginAcivity.class);
				startActivity(intent);
				break;
			}
			case R.id.checkout_terms_condition_text: {
				Intent termsIntent = new Intent(this,CheckoutTermsActivity.class);
				startActivity(termsIntent);				
				break;
			}
			case R.id.edtPaymentInfo: {
				// The payment info field opens CheckoutPaymentInfo only once every passenger row
				// is valid.
				if (checkAllPersonInfo()) {
					Intent paymentIntent = new Intent(this, CheckoutPaymentInfo.class);
					startActivity(paymentIntent);
				}
				break;
			}
			case R.id.sliding_drawer:{
				onBackPressed();
				break;
			}

			default:
				break;
		}
	}

	/**
	 * When not logged in, hides the sign-in divider. When logged in, replaces the email with the
	 * stored one on every resume, overwriting any typed value.
	 */
	private void updateUi(){
		AppPreference preference = new AppPreference(this);
		if (!preference.getLoginFlag()) {
			signInDivider.setVisibility(View.GONE);
		} else {
			edtPrimaryEmail.setText(preference.getEmail());
		}
		if(edtPrimaryEmail.getText().toString().isEmpty()) {
			edtPrimaryEmail.setText(preference.getEmail());
		}
		if(this.preference.getLoginFlag()&&!Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("obmebex")){
			edtPrimaryEmail.setFocusable(false);
			edtPrimaryEmail.setFocusableInTouchMode(false);
			edtPrimaryEmail.setClickable(false);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	public void onClearListener() {
		// Closes this screen when asked through ClearPreviousActivities.
		finish();
	}

	/**
	 * Handle the booking response when booking api has been called
	 */
	public class HandelerBookingResponse extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String) msg.obj;
			Log.d("non_refundable_diloug","Response:"+response);
			// The Runnable is called directly with run(), so the dismissal runs immediately on the
			// handler's thread.
			new Runnable() {
				@Override
				public void run() {
					if (mProgressDialogBooking != null) {
						mProgressDialogBooking.dismiss();
					}
				}
			}.run();


			if (response != null) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Status 1 means success: the cart count is reset to "0", this screen
					// finishes, and booking detail opens with the returned ReferenceNo and flags
					// for the payment and my-booking paths. Stored hotel data is then cleared. Any
					// other status shows Description and closes the screen.
					if (jsonObject.getInt("Status") == 1) {
						Pref.getInstance(CheckoutActivity.this).setShoppingCartCount("0");
						finish();
						Intent intent = new Intent(CheckoutActivity.this, ActivityBookingDetail.class);
						intent.putExtra("REF", jsonObject.getString("ReferenceNo"));
						intent.putExtra("isfromPayment", true);
						intent.putExtra("IS_FROM_MY_BOOKING", true);
						startActivity(intent);
                        ModelHotelData.getInstance().setHotelData(null);
						finish();

					} else {
						Toast.makeText(CheckoutActivity.this, jsonObject.getString("Description"), Toast.LENGTH_LONG).show();
						finish();
					}
				} catch (JSONException e) {
					// A malformed reply only prints its stack trace and leaves the screen open.
					e.printStackTrace();
				}
			}else{
				// With no reply, the screen stays open after the toast.
				Toast.makeText(CheckoutActivity.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
			}
		}
	}



	/**
	 * Marks the cart non-refundable when any hotel room has a matching cancellation row that
	 * started before currentCalendar and charges the agent more than zero. Rows match rooms by
	 * own-system hotel id, ignoring case. mobileMode calls this for carts without tours, and the
	 * tour policy handler calls it when hotels exist.
	 */
	public void checkHotelCancellationPolicy() {
		// The hotel scan runs only when the updated rates hold a cancellation detail list, and
		// skips a hotel without its own list.
		if (ModelUpdatedRates.getInstance().getCancellationDetailList() != null) {
			for (int h = 0; h < ModelUpdatedRates.getInstance().getSetterUpdatedRates().getHotelCart().size(); h++) {
				List<CancellationDetail> cancellationDetailArrayList = ModelUpdatedRates.getInstance().getSetterUpdatedRates().getHotelCart().get(h).getCancellationDetails();
				List<RoomDetail> roomDetails = ModelUpdatedRates.getInstance().getSetterUpdatedRates().getHotelCart().get(h).getRoomDetails();
				for (int z = 0; z < roomDetails.size(); z++) {
					RoomDetail roomDetail = roomDetails.get(z);
					for (int i = 0; cancellationDetailArrayList != null && i < cancellationDetailArrayList.size(); i++) {
						if (cancellationDetailArrayList.get(i).getOwnsystemHotelId().equalsIgnoreCase(roomDetail.getOwnsystemHotelId())) {
							try {
								// A row that started the day before with agent price 50.0 sets the
								// flag; a row starting later than currentCalendar, or with price
								// 0, does not. An unparsable from date is skipped after printing
								// its stack trace.
								fromCalendar.setTime(dateformat1.parse(cancellationDetailArrayList.get(i).getFromDate()));
								if (fromCalendar.getTimeInMillis() < currentCalendar.getTimeInMillis()) {
									if (Double.parseDouble(cancellationDetailArrayList.get(i).getAgentCancellationPrice()) > 0) {
										isNonRefundable = true;
										// break leaves only the inner row loop, so the remaining
										// rooms and hotels are still scanned; the flag stays true
										// either way.
										break;
									}
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
				}


			}
		}

		// A true flag is stored in ModelCheckout and shows the agent reference field; a false flag
		// is only stored and does not hide the field.
		if (isNonRefundable) {
			ModelCheckout.getInstance().setNonRefundable(true);
			lytAgentRefNo.setVisibility(View.VISIBLE);
		}else{
				ModelCheckout.getInstance().setNonRefundable(false);
		}


	}





/////    MY Adapter   ///





	public class MyAdapter extends ArrayAdapter<Prefix> {
		/**
		 * Spinner adapter for the title list; the closed view and the dropdown rows both come from
		 * getCustomView.
		 */
		public MyAdapter(CheckoutActivity activity, int resource,
						 List<Prefix> nameList) {
			super(activity, resource, nameList);
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		/**
		 * Inflates a new row on every call without reusing convertView, and takes the text from
		 * prefixA, the same list mobileMode passes to the constructor.
		 */
		public View getCustomView(int position, View convertView,
								  ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.sp_spinner_rows_prefix, parent, false);

			Utils.overrideFonts(getContext(),row);
			TextView main_text = (TextView) row.findViewById(R.id.text_main_seen);
			main_text.setText(prefixA.get(position).getPrefix());
			return row;
		}
	}



	/**
	 * Handles the cancellation policy response and marks the checkout as non refundable
	 * when a charged cancellation period has already started.
	 */
	private class  HandlerAllCancellationPolicy extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String) msg.obj;
			Log.d("non_refundable_diloug","Response:"+response);
            Calendar fcalendar = Calendar.getInstance();
			if (response != null) {
				SetterCancellationPolicyResponse setterCancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(response);
				List<ShoppingCartObject> shoppingCartObjects = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours();
				// First pass copies the tour option name and the cart entry's time zone onto each
				// policy whose user cart id equals a tour's shopping cart id, parsed as an int.
				// Policies with no matching tour keep their own values.
				for (int i = 0; i <setterCancellationPolicyResponse.getAllServiceType().size() ; i++) {
					for (int j = 0; j <shoppingCartObjects.size() ; j++) {
						for (int k = 0; k <shoppingCartObjects.get(j).getListTours().size() ; k++) {

							if (setterCancellationPolicyResponse.getAllServiceType().get(i).getUserCartId()==Integer.parseInt(shoppingCartObjects.get(j).getListTours().get(k).getShoppingCartId())){
								setterCancellationPolicyResponse.getAllServiceType().get(i).setTourName(shoppingCartObjects.get(j).getListTours().get(k).getCurrentTourRateOption().getTourOptionName());
								setterCancellationPolicyResponse.getAllServiceType().get(i).setTimeZone(shoppingCartObjects.get(j).getTimeZone());
							}
						}
					}
				}

				for (int i = 0; i <setterCancellationPolicyResponse.getAllServiceType().size() ; i++) {
					AllServiceTypeCancellation holder=setterCancellationPolicyResponse.getAllServiceType().get(i);
					// Only policies with a positive cancellation amount can make the cart
					// non-refundable.
					if(holder.getCancellationAmount()>0) {
                        // The from date and the current time, which RaynaUtils produces in the
                        // tour's time zone, are split at "T" and rejoined with a space to fit the
                        // yyyy-MM-dd HH:mm:ss format.
                        String[] fromDate = holder.getFromDate().split("T");
                        String[] current =   RaynaUtils.getCurrentDate(RaynaUtils.DATE_FORMAT.FORMAT6,holder.getTimeZone()).split("T");
                        try {
                            fcalendar.setTime(format.parse(fromDate[0] + " " + fromDate[1]));
                            long milisFrom = fcalendar.getTimeInMillis();
                            fcalendar.setTimeZone(TimeZone.getTimeZone("GMT" + holder.getTimeZone()));
                            fcalendar.setTime(format.parse(current[0] + " " + current[1]));
                            Log.d("test", "vvv time " + fcalendar.getTime().toString() + " add time zone " + holder.getTimeZone());
                            Log.d("test", "vvv time with time zone " + fcalendar.getTime().toString());
                            // Adds 12 seconds to the current time before comparing. A window from
                            // 10:00:00 with the current time 09:59:50 gives 10:00:02, so the
                            // window counts as started and the cart becomes non-refundable; at
                            // 09:59:40 it would not.
                            long miliscurrent= fcalendar.getTimeInMillis()+12*1000;

                            Log.d("fromDate",milisFrom  + "handleMessage: ");
                            Log.d("toDate", miliscurrent + "handleMessage: ");

                            if (milisFrom < miliscurrent) {
                                isNonRefundable = true;
                                // Stops the policy loop at the first charged window that has
                                // started.
                                break;
                            }

                        } catch(ParseException e){
                            e.printStackTrace();
                        }
                    }
				}
			}
			// With hotels, the hotel scan runs next and applies the combined flag itself; without
			// hotels, the flag from the tour check is applied here. A null response skips the tour
			// check but still reaches this step.
			if (listHotels.size()>0){
				checkHotelCancellationPolicy();
			}else
			if (isNonRefundable) {
				ModelCheckout.getInstance().setNonRefundable(true);
				lytAgentRefNo.setVisibility(View.VISIBLE);
			}else{
				ModelCheckout.getInstance().setNonRefundable(false);
			}
		}
	}
}
