/*
 * Hotel search form: it gathers destination, nationality, check-in and check-out dates, rooms with
 * adults and child ages, star levels and a Rayna-only flag, then starts the search. onCreateView
 * reads offer and notification extras, builds the views, sets default dates and a locale-based
 * nationality, and asks the common API for search settings; that reply fills in markup, preferred
 * cities, nationality and stars. onResume recomputes guest totals and the room list that
 * setPayload puts into the request. State is shared through the HotelModel, ModelSearchCriteria
 * and SetterFilterSettings singletons and Pref, and setPayload must run before getHotelList or
 * prepareHotelDetailsPayload, which read what it stored.
 */
package com.obmebex.android.obmebex.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obmebex.android.Adapters.InquireNowAdapter;
import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.hotel.activity.ActivityHotel;
import com.obmebex.android.hotel.activity.ActivityHotelDetail;
import com.obmebex.android.hotel.activity.ActivityHotelList;
import com.obmebex.android.hotel.adapters.AdapterSearchDestination;
import com.obmebex.android.hotel.adapters.AdpaterExpandableView;
import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.hotel.model.ModelSearchCriteria;
import com.obmebex.android.hotel.payload.Payload;
import com.obmebex.android.hotel.payload.ResponsePayload;
import com.obmebex.android.hotel.payload.RoomDetails;
import com.obmebex.android.hotel.payload.SetterSearchCriteria;
import com.obmebex.android.hotel.setters.ImmutableSetterRating;
import com.obmebex.android.hotel.setters.LstHotelDetail;
import com.obmebex.android.hotel.setters.SetterDestination;
import com.obmebex.android.hotel.setters.SetterFilterSettings;
import com.obmebex.android.hotel.setters.SetterHotelDetail;
import com.obmebex.android.hotel.setters.SetterRating;
import com.obmebex.android.hotel.setters.SetterRoom;
import com.obmebex.android.hotel.views.AnimatedExpandableListView;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.markup.model.DestinationDetails;
import com.obmebex.android.obmebex.markup.model.ModelHotelDetails;
import com.obmebex.android.obmebex.markup.model.StarRatingList;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.thread.callback.OnTaskCompleted;
import com.obmebex.android.tourmodule.TourModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

/**
 * One instance handles every click and every star checkbox change. onClick and onCheckedChanged
 * both switch on the view id, so a new clickable view needs a case in the matching switch.
 */
public class FragmentHotel extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Criteria sent by getHotelList. They are taken from ModelSearchCriteria, or parsed from the
     * notification extra when the screen was opened from a notification.
     */
    SetterSearchCriteria setterSearchCriteria;
    /**
     * Star levels one to five. Their listener is this fragment, except while setRating rewrites
     * them.
     */
    CheckBox cknFive, cknFour, cknThree, cknTwo, cknOne;
    private Handler handler;
    private SearchView searchView;
    private EditText txt_destination;
    private TextView txt_nationality;
    private ListView cityListView;
    private AdapterSearchDestination adapter;
    private Dialog dialogFilter;
    private RelativeLayout lay_destination;
    private ImageView actionBarBackButton;
    private TextView packageTitleTextView;
    /**
     * nationality is sent as both nationality and residency. countyCode and countryId come from
     * the chosen destination, while countyIdOffer and cityOffer come from the intent in the
     * offer-home flow.
     */
    private String nationality, cityName, nationalitynew, countyCode, countyIdOffer, cityOffer;
    private LinearLayout main_layout;
    private ThreadGetResponsePost myThread;
    private String destination;
    private LinearLayout linLayHotelSearchCheckin, linLayCheckOutDate, linLayHotelSearchRoomPick, linLay_nationality;
    private TextView txtCheckinDate, txtCheckOutDate, txtCheckinDate1, txtCheckOutDate1, txtNoOfNights, txtNoOfRooms, txtNoOfAdults, txtNoOfChildren, txt_addRoom;
    private MenuItem searchItem;
    /**
     * Check-in and check-out are epoch milliseconds that still carry the time of day. The two
     * minimum values are the lower bounds handed to the date pickers.
     */
    private long checkInDate;
    private long checkOutDate;
    private long minCheckOutDate;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat payloadDateFormat, yearFormat;
    /**
     * 86,400,000 ms. The product fits in an int, so it does not overflow before being widened to
     * long.
     */
    private final long DAY_IN_MILLIS = 1000 * 60 * 60 * 24;
    /**
     * Night count from nights(). It is copied into the payload, HotelModel and Pref.
     */
    private int diffInDays;
    private Button btnSearch;
    private ModelHotelDetails hotelDetails;
    /**
     * Zero means no destination has been chosen, and isValid treats zero as missing.
     */
    private Integer cityId = 0;
    private Integer countryId = 0;
    private CheckBox chkRaynaOnly;
    private TextView text1, text2, text3, text4, text5, text6, text7;
    private long minCheckInDate;

    private ImageView search_image;

    private ProgressBar progressBar;
    private ArrayList<LstHotelDetail> listHotelDetail;
    private LinearLayout popularLayout;
    private List<SetterDestination> destinations;
    private FragmentHotel fragmentHotel;
    private AdpaterExpandableView expListAdapter;
    private AnimatedExpandableListView expListView;
    private InquireNowAdapter mInquireNowAdapter;
    private List<RoomDetails> roomsList;
    private Toolbar toolbar;
    private View view;
    /**
     * Receives the last-selected search values, written by setDefaultNationality, setPayload,
     * loadPreferenceDetails and prepareHotelDetailsPayload.
     */
    Pref pref = Pref.getInstance(getActivity());

    /**
     * Set to false by setUpdatedData when a child age is still 0. isValid then reopens the room
     * picker and blocks the search. roomNoForChildAge holds that room's index, or -1.
     */
    Boolean validAge = true;
    int roomNoForChildAge = -1;
    /**
     * Ticked star levels as last collected by setStarStart_1. onCheckedChanged reads its size to
     * tell one remaining level from several.
     */
    ArrayList<Integer> RatingList = new ArrayList<Integer>();
    /**
     * Index of the room group open in the picker, or -1 when none is open. The expand and collapse
     * listeners and showGroup keep it current.
     */
    private int previousGroup = -1;

    public FragmentHotel() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because initViews looks up every widget through it.
        view = inflater.inflate(R.layout.layout_fragment_hotel_search_new, container, false);

        // When the controller flag is set, uncaught exceptions on every thread go to
        // DefaultExceptionHandler from here on.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }

        // The offer flags must be read before initViews, because initViews uses
        // IS_FROM_OFFER_HOTEL to hide the destination row. The city id extra goes through
        // Integer.parseInt, so a non-numeric value throws NumberFormatException.
        if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().hasExtra("hotel_city_ID")) {
            IS_FROM_OFFER_HOTEL = getActivity().getIntent().getBooleanExtra("isFromOfferHotel", false);
            IS_FROM_OFFER_HOME = getActivity().getIntent().getBooleanExtra("IS_FROM_OFFER_HOME", false);
            if (IS_FROM_OFFER_HOME) {
                cityOffer = getActivity().getIntent().getStringExtra("CITY");
                countyIdOffer = getActivity().getIntent().getStringExtra("COUNTRYID");
            }
            HOTEL_ID_FROM_OFFER = getActivity().getIntent().getStringExtra("hotelID");
            cityId = Integer.parseInt(getActivity().getIntent().getStringExtra("hotel_city_ID"));
        }
        // Views must exist before the date and nationality defaults write into them. The settings
        // request goes last, and its reply arrives later on the main thread, where it can replace
        // the nationality and destination set here.
        initViews();
        setDefaultCheckInAndCheckOutDate();
        setDefaultNationality();
        callForDetails();

        Log.d("non_refundable_diloug", "Screen Dimens : " + getResources().getDisplayMetrics().density);
        Utils.overrideFonts(getActivity(), view);
        return view;
    }

    private void callForDetails() {
        // Posts the user token with the API name "gethotelsearchapp" to the common API.
        // HandlerServiceDetails receives the JSON reply.
        String url = getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
        commonPayload.setApiname("gethotelsearchapp");
        String commonPayloadString = new Gson().toJson(commonPayload);
        ThreadGetResponsePost gettingDetails = new ThreadGetResponsePost(getActivity(), new HandlerServiceDetails(), url, commonPayloadString, true);
        gettingDetails.execute();
    }

    private void setDefaultNationality() {
        TransitionManager.beginDelayedTransition(main_layout);
        String deviceCountry = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            deviceCountry = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
        } else {
            //noinspection deprecation
            deviceCountry = getResources().getConfiguration().locale.getDisplayCountry();
        }
        Log.d("non_refundable_diloug", "locale: " + deviceCountry);
        // The nationality list is appended to on each call and then searched for the device's
        // country display name.
        nationalityList.addAll(Arrays.asList(getResources().getStringArray(R.array.nationality)));
        // The match is a case-insensitive substring test, and the loop does not stop at the first
        // hit, so the last matching entry in the resource array is the one kept in the field,
        // HotelModel and Pref.
        for (String nationality : nationalityList) {
            if (nationality.toLowerCase().contains(deviceCountry.toLowerCase())) {
                int pos = nationalityList.indexOf(nationality);
                this.nationality = nationalityList.get(pos);
                txt_nationality.setText(this.nationality);
                HotelModel.getInstance().setNationality(this.nationality);
                pref.setLastSelectedNationality(nationality);
            }
        }
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text1, 2);
        Fonts.getInstance().setTextViewFont(text2, 2);
        Fonts.getInstance().setTextViewFont(text3, 2);
        Fonts.getInstance().setTextViewFont(text4, 2);
        Fonts.getInstance().setTextViewFont(text5, 2);
        Fonts.getInstance().setTextViewFont(text6, 2);
        Fonts.getInstance().setTextViewFont(text7, 2);
        Fonts.getInstance().setEditTextFont(txt_destination, 3);
        Fonts.getInstance().setTextViewFont(txt_nationality, 3);
        Fonts.getInstance().setTextViewFont(txtCheckinDate, 3);
        Fonts.getInstance().setTextViewFont(txtCheckOutDate, 3);
        Fonts.getInstance().setTextViewFont(txtNoOfNights, 2);
        Fonts.getInstance().setTextViewFont(txtCheckinDate1, 3);
        Fonts.getInstance().setTextViewFont(txtCheckOutDate1, 3);
        Fonts.getInstance().setTextViewFont(txtNoOfRooms, 3);
        Fonts.getInstance().setTextViewFont(txtNoOfAdults, 3);
        Fonts.getInstance().setTextViewFont(txtNoOfChildren, 3);
        Fonts.getInstance().setTextViewFont(txt_addRoom, 2);
        Fonts.getInstance().setButtonFont(btnSearch, 3);

    }

    private void initViews() {
        // Each widget is looked up once here. Later methods use the fields directly and assume
        // initViews has already run.
        chkRaynaOnly = (CheckBox) view.findViewById(R.id.chk_rayna_only);
        txt_destination = (EditText) view.findViewById(R.id.txt_destination);
        txt_nationality = (TextView) view.findViewById(R.id.txt_nationality);
        txtCheckinDate = (TextView) view.findViewById(R.id.txtHotelSearchCheckInDate);
        txtCheckOutDate = (TextView) view.findViewById(R.id.txtHotelSearchChekoutDate);
        txtNoOfNights = (TextView) view.findViewById(R.id.txtHotelSearchNoOfNights);
        txtCheckinDate1 = (TextView) view.findViewById(R.id.txtHotelSearchCheckInDate1);
        txtCheckOutDate1 = (TextView) view.findViewById(R.id.txtHotelSearchChekoutDate1);
        txtNoOfRooms = (TextView) view.findViewById(R.id.txtNoOfRooms);
        txtNoOfAdults = (TextView) view.findViewById(R.id.txtNoOFAdults);
        txtNoOfChildren = (TextView) view.findViewById(R.id.txtNoOfChild);
        txt_addRoom = (TextView) view.findViewById(R.id.txt_addRoom);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarListhoTEL);
        btnSearch = (Button) view.findViewById(R.id.btnSearch);
        linLayHotelSearchCheckin = (LinearLayout) view.findViewById(R.id.linLayHotelSearchCheckin);
        linLayCheckOutDate = (LinearLayout) view.findViewById(R.id.linLayCheckOutDate);
        linLayHotelSearchRoomPick = (LinearLayout) view.findViewById(R.id.linLayHotelSearchRoomPick);
        linLay_nationality = (LinearLayout) view.findViewById(R.id.linLay_nationality);
        main_layout = (LinearLayout) view.findViewById(R.id.main_layout);
        lay_destination = (RelativeLayout) view.findViewById(R.id.lay_destination);
        text1 = (TextView) view.findViewById(R.id.text1);
        text2 = (TextView) view.findViewById(R.id.text2);
        text3 = (TextView) view.findViewById(R.id.text3);
        text4 = (TextView) view.findViewById(R.id.text4);
        text5 = (TextView) view.findViewById(R.id.text5);
        text6 = (TextView) view.findViewById(R.id.text6);
        text7 = (TextView) view.findViewById(R.id.text7);
        cknFive = (CheckBox) view.findViewById(R.id.cknFive);
        cknFour = (CheckBox) view.findViewById(R.id.cknFour);
        cknThree = (CheckBox) view.findViewById(R.id.cknThree);
        cknTwo = (CheckBox) view.findViewById(R.id.cknTwo);
        cknOne = (CheckBox) view.findViewById(R.id.cknOne);
        // The checkboxes must have this listener attached before loadPreferenceDetails ticks them,
        // because each tick then passes through onCheckedChanged.
        cknOne.setOnCheckedChangeListener(this);
        cknTwo.setOnCheckedChangeListener(this);
        cknThree.setOnCheckedChangeListener(this);
        cknFour.setOnCheckedChangeListener(this);
        cknFive.setOnCheckedChangeListener(this);
        linLayHotelSearchCheckin.setOnClickListener(this);
        linLayCheckOutDate.setOnClickListener(this);
        linLayHotelSearchRoomPick.setOnClickListener(this);
        txt_addRoom.setOnClickListener(this);
        linLay_nationality.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        // Every new view starts with a single initial room in HotelModel, so rooms picked on an
        // earlier visit are replaced. onResume then derives totals from this list.
        ArrayList<SetterRoom> listSetterRoom = new ArrayList<>();
        listSetterRoom.add(HotelModel.getInstance().getInitialRoom());
        HotelModel.getInstance().setSetterRoomArrayList(listSetterRoom);
// set current scene
        TransitionManager.beginDelayedTransition(lay_destination);
        // A notification supplies the city id and name directly. isValid is called here only for
        // its effect of setting or clearing the error marks on the nationality and destination
        // fields.
        if (getActivity().getIntent().hasExtra("FromNotification")) {
            cityId = Integer.parseInt(getActivity().getIntent().getStringExtra("CityId"));
            cityName = getActivity().getIntent().getStringExtra("CityName");
            txt_destination.setText(getActivity().getIntent().getStringExtra("CityName"));
            isValid();
        }
        // Tapping the destination field opens the search dialog, and the chosen city is written
        // back by setDetails.
        txt_destination.setOnClickListener(this);

        // In the offer-hotel flow the city comes from the intent, so the destination row is hidden
        // and isValid skips its check.
        if (IS_FROM_OFFER_HOTEL) {
            lay_destination.setVisibility(View.GONE);
        }
    }

    private void setDefaultCheckInAndCheckOutDate() {
        // Display text is split into a day-name, day and month part and a year part with a leading
        // space. The payload uses month-day-year digits, and all three formats use an English
        // locale.
        simpleDateFormat = new SimpleDateFormat("EEE dd MMM", Locale.ENGLISH);
        yearFormat = new SimpleDateFormat(" yyyy", Locale.ENGLISH);
        payloadDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        Log.d("non_refundable_diloug", "timezone: " + calendar.getTimeZone().getDisplayName() + ", id: " + calendar.getTimeZone().getID());
        // Zero for both stored dates means no dates have been picked in HotelModel yet, so today
        // and tomorrow are used. Otherwise the stored dates are restored.
        if (HotelModel.getInstance().getCheckInDatenew() == 0 && HotelModel.getInstance().getCheckOutDatenew() == 0) {

            // Check-in is the current moment, and the check-in picker's lower bound is today.
            checkInDate = calendar.getTimeInMillis();
            minCheckInDate = checkInDate;

            TransitionManager.beginDelayedTransition(linLayHotelSearchCheckin);
            txtCheckinDate1.setText(simpleDateFormat.format(checkInDate));
            txtCheckinDate.setText(yearFormat.format(checkInDate));

            // One day later gives the default stay of one night.
            calendar.add(Calendar.DATE, 1);
            checkOutDate = calendar.getTimeInMillis();
            minCheckOutDate = checkOutDate;

            TransitionManager.beginDelayedTransition(linLayCheckOutDate);
            txtCheckOutDate1.setText(simpleDateFormat.format(checkOutDate));
            txtCheckOutDate.setText(yearFormat.format(checkOutDate));
            Log.d("non_refundable_diloug", "checkin: " + checkInDate);
            Log.d("non_refundable_diloug", "checkout: " + checkOutDate);
            Log.d("non_refundable_diloug", "difference: " + (checkOutDate - checkInDate) / DAY_IN_MILLIS);
            diffInDays = nights();
            // One night gives "1 Night" and two or more give "2 Nights" and so on; zero would read
            // "0 Night".
            txtNoOfNights.setText(diffInDays > 1 ? diffInDays + " Nights" : diffInDays + " Night");

        } else {
            checkInDate = HotelModel.getInstance().getCheckInDatenew();
            checkOutDate = HotelModel.getInstance().getCheckOutDatenew();
            // Check-in may still go back as far as today. The check-out lower bound becomes the
            // stored check-out, so until a new check-in is picked the check-out picker opens with
            // that date as its minimum.
            minCheckInDate = calendar.getTimeInMillis();
            txtCheckinDate1.setText(simpleDateFormat.format(checkInDate));
            txtCheckinDate.setText(yearFormat.format(checkInDate));

            minCheckOutDate = checkOutDate;
            txtCheckOutDate1.setText(simpleDateFormat.format(minCheckOutDate));
            txtCheckOutDate.setText(yearFormat.format(checkOutDate));
            Log.d("non_refundable_diloug", "checkin: " + checkInDate);
            Log.d("non_refundable_diloug", "checkout: " + checkOutDate);
            Log.d("non_refundable_diloug", "difference: " + (checkOutDate - checkInDate) / DAY_IN_MILLIS);
            diffInDays = nights();
            txtNoOfNights.setText(diffInDays > 1 ? diffInDays + " Nights" : diffInDays + " Night");
        }
    }

    @Override
    public void onClick(View v) {
        // Each tappable row or button is matched by its view id.
        switch (v.getId()) {
            case R.id.linLayHotelSearchCheckin:
                // Each date row passes its own lower bound and current value. showDateDialog then
                // updates that row's two labels.
                showDateDialog(minCheckInDate, checkInDate, linLayHotelSearchCheckin, txtCheckinDate1, txtCheckinDate);
                break;
            case R.id.linLayCheckOutDate:
                showDateDialog(minCheckOutDate, checkOutDate, linLayCheckOutDate, txtCheckOutDate1, txtCheckOutDate);
                break;
            case R.id.txt_destination:
                hotelSearchDialog();
                break;
            case R.id.linLay_nationality:
                showNationalityDialog();
                break;
            case R.id.linLayHotelSearchRoomPick:
                showRoomPicker(false);
                break;
            case R.id.txt_addRoom:
                showRoomPicker(true);
                break;
            case R.id.btnSearch:
                if (isValid()) {
                    // setStarEnd returns the highest ticked level, so a value above 0 means at
                    // least one star is ticked.
                    if (Integer.parseInt(setStarEnd()) > 0) {
                        // Filter settings are written before the request is built, so the result
                        // screens start with the same star range.
                        sortedRatingList();
                        // In the offer-hotel flow this screen runs the search and opens the
                        // matching hotel itself. Otherwise ActivityHotelList is opened with the
                        // city name, after setPayload has stored the criteria in
                        // ModelSearchCriteria.
                        if (IS_FROM_OFFER_HOTEL) {
                            setPayload("0", "getallhotellistasync");
                            getHotelList();
                        } else {
                            setPayload("0", "getallhotellistasync");
                            Intent intent = new Intent(getActivity(), ActivityHotelList.class);
                            intent.putExtra("city", cityName);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getActivity(), "please select star  rating ", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the five star entries of the filter settings from the ticks. With levels 2 and 4
     * ticked, start is 2 and end is 4, so 2, 3 and 4 are marked; with only 3 ticked, start is 0
     * and only level 3 is marked.
     */
    private void sortedRatingList() {
        int start = Integer.parseInt(setStarStart());
        int end = Integer.parseInt(setStarEnd());
        SetterFilterSettings.getInstance().setRatingstart_start(String.valueOf(start));
        SetterFilterSettings.getInstance().setRatingstart_end(String.valueOf(end));
        SetterFilterSettings.getInstance().clearRatingList();

        ArrayList<SetterRating> setterRatingList = new ArrayList<SetterRating>();
        ArrayList<ImmutableSetterRating> lstImutableRating = new ArrayList<ImmutableSetterRating>();
        boolean isRange = false;
        // setStarStart returns a nonzero start only when two or more levels are ticked, so a
        // nonzero start marks a range.
        if (start > 0) {
            isRange = true;
        }

        for (int i = 1; i <= 5; i++) {

            boolean isChecked = false;
            SetterRating setterRating = new SetterRating();
            if (isRange) {
                if (i >= start && i <= end) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            } else {
                if (i == end) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            }

            ImmutableSetterRating imutableSetterRating;
            if (isChecked) {
                setterRating.setChecked(isChecked);
                setterRating.setEnable(isChecked);
                imutableSetterRating = new ImmutableSetterRating(isChecked, isChecked, i);
            } else {
                setterRating.setChecked(isChecked);
                setterRating.setEnable(isChecked);
                imutableSetterRating = new ImmutableSetterRating(isChecked, isChecked, i);
            }
            setterRating.setIsRating(i);
            setterRatingList.add(setterRating);
            lstImutableRating.add(imutableSetterRating);
        }

        // The mutable list goes to SetterFilterSettings, which was cleared above, and an immutable
        // copy of the same flags goes to HotelModel.
        SetterFilterSettings.getInstance().addAllRatingList(setterRatingList);
        HotelModel.getInstance().setImutableList(lstImutableRating);

    }

    /**
     * The listener is removed first so that the setChecked calls below do not re-enter
     * onCheckedChanged, and it is put back at the end. With from above 0, exactly the levels
     * from..to end ticked; otherwise only level to is ticked and the rest stay as they are.
     */
    void setRating(int from, int to, int total, boolean isAdd) {
        checkListener(false);
        if (from > 0) {
            for (int i = 1; i <= 5; i++) {
                if (i >= from && i <= to) {
                    checkRating(i, true);
                } else {
                    checkRating(i, false);
                }
            }
        } else {
            checkRating(to, true);
        }
        checkListener(true);
    }

    /**
     * Levels outside 1 to 5, such as 0, change no box.
     */
    void checkRating(int i, boolean isChecked) {
        if (i == 1) {
            cknOne.setChecked(isChecked);
        } else if (i == 2) {
            cknTwo.setChecked(isChecked);
        } else if (i == 3) {
            cknThree.setChecked(isChecked);
        } else if (i == 4) {
            cknFour.setChecked(isChecked);
        } else if (i == 5) {
            cknFive.setChecked(isChecked);
        }
    }

    private void checkListener(boolean attach) {
        cknOne.setOnCheckedChangeListener(attach ? this : null);
        cknTwo.setOnCheckedChangeListener(attach ? this : null);
        cknThree.setOnCheckedChangeListener(attach ? this : null);
        cknFour.setOnCheckedChangeListener(attach ? this : null);
        cknFive.setOnCheckedChangeListener(attach ? this : null);
    }

    private void getHotelList() {
        // The spinner stays visible until hotelCallback hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Clearing the list makes showResponse start a fresh result list for this search.
        listHotelDetail = null;

        String urlHotel = getResources().getString(R.string.urlHotelWebAPI);
        Gson gson = new Gson();
        setterSearchCriteria = ModelSearchCriteria.getInstance().getSetterSearchCriteria();
        final String[] input = {""};
        // A notification extra holds the criteria as JSON, which replace the stored criteria. An
        // empty extra opens ActivityHotel instead.
        if (getActivity().getIntent().hasExtra("FromNotification")) {
            String notificationCriteria = getActivity().getIntent().getStringExtra("FromNotification");
            if (notificationCriteria != null && !notificationCriteria.equalsIgnoreCase("")) {
                input[0] = getActivity().getIntent().getStringExtra("FromNotification");
                setterSearchCriteria = gson.fromJson(input[0], SetterSearchCriteria.class);
                ModelSearchCriteria.getInstance().setSetterSearchCriteria(setterSearchCriteria);
            } else {
                Intent intent = new Intent(getActivity(), ActivityHotel.class);
                startActivity(intent);
            }
        } else {
            // The single-element array lets the anonymous Runnable write a value, because it can
            // only capture effectively final locals. This method runs from onClick on the main
            // thread, and runOnUiThread runs the Runnable at once there, so input is filled before
            // the post below.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    input[0] = gson.toJson(setterSearchCriteria);
                }
            });
        }

        // The reply goes to hotelCallback, which hides the spinner and parses the results.
        new ThreadGetResponsePost(getActivity(), hotelCallback, urlHotel, input[0]).execute();
    }

    /**
     * Builds a new search request and stores it in ModelSearchCriteria, where getHotelList and
     * prepareHotelDetailsPayload read it. The markup is the one the details reply stored in
     * HotelModel.
     */
    private void setPayload(String hotelId, String APIName) {
        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(getActivity()).getToken());
        setterSearchCriteria.setAPIName(APIName);
        setterSearchCriteria.setIsB2B("1");

        Payload payload = new Payload();
        // The agent id is read from the first home entry of the white-label details, so an empty
        // home list throws here.
        payload.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId().toString());
        payload.setCityID(cityId.toString());
        // The markup comes from HotelModel, where loadPreferenceDetails stored it from the
        // settings reply.
        payload.setAgentCompanyPercentage(HotelModel.getInstance().getB2bMarkup());
        payload.setIsRayna(chkRaynaOnly.isChecked() ? 1 : 0);

        // With levels 3 and 5 ticked, start is 3 and end is 5, giving "3" and "5". With only 4
        // ticked, start is 0, so both bounds become "4".
        int rangeStart = Integer.parseInt(setStarStart());
        int rangeEnd = Integer.parseInt(setStarEnd());
        if (rangeStart > 0) {
            payload.setStarStart("" + rangeStart);
            payload.setStarEnd("" + rangeEnd);
        } else {
            payload.setStarStart("" + rangeEnd);
            payload.setStarEnd("" + rangeEnd);
        }

        // Dates are formatted as month-day-year digits in the English locale.
        payload.setCheckInDate(payloadDateFormat.format(checkInDate));
        payload.setCheckOutDate(payloadDateFormat.format(checkOutDate));
        payload.setHotelID(hotelId);
        payload.setNoofNights("" + diffInDays);
        payload.setNationality(nationality);
        // In the offer-home flow the country id and city name come from the intent extras and the
        // country code is sent empty.
        if (IS_FROM_OFFER_HOME) {
            payload.setCountryID(countyIdOffer);
            payload.setCityName(cityOffer);
            payload.setCountryCode("");
        } else {
            payload.setCountryID("" + countryId);
            payload.setCityName(cityName);
            payload.setCountryCode(countyCode);
        }
        payload.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
        payload.setResidency(nationality);
        payload.setIsB2BOrB2C("0");
        // roomsList is the list built by the last setUpdatedData run that reached its end.
        payload.setRooms(roomsList);
        setterSearchCriteria.setPayload(payload);
        ModelSearchCriteria.getInstance().setSetterSearchCriteria(setterSearchCriteria);

        // HotelModel keeps the dates and night count for the result screens, and Pref keeps the
        // whole search, including the criteria and the room list as JSON.
        HotelModel.getInstance().setCheckInDate(checkInDate);
        HotelModel.getInstance().setCheckOutDate(checkOutDate);
        HotelModel.getInstance().setNumberOfNights(diffInDays);

        Gson g = new Gson();
        String hotelModelJson = g.toJson(ModelSearchCriteria.getInstance().getSetterSearchCriteria());
        String setterRoomList = g.toJson(HotelModel.getInstance().getSetterRoomArrayList());
        pref.setLastSelectedCheckin(checkInDate);
        pref.setLastSelectedCheckout(checkOutDate);
        pref.setLastSelectedNoOffNights(diffInDays);
        pref.setLastSelectedChild(HotelModel.getInstance().getTotalNoOfChildren());
        pref.setLastSelectedAdults(HotelModel.getInstance().getTotalNoOfAdults());
        pref.setLstVisitedHotel(hotelModelJson);
        pref.setLastSelectedRoomList(setterRoomList);
        pref.setLastSelectedTotalRooms(HotelModel.getInstance().getSetterRoomArrayList().size());
        pref.setLastSelectedNationality(nationality);
        pref.setLastSelectedDestintion(cityName);
        pref.setLastSelectedCityId(cityId);

    }

    private boolean isValid() {
        // Both checks record their outcome as an error on the field, and the final return reads
        // those errors back.
        if (nationality == null || nationality.isEmpty()) {
            txt_nationality.setError(getString(R.string.error_nationality));
        } else {
            txt_nationality.setError(null);
        }
        // The destination is checked only outside the offer-hotel flow. A city id of 0 marks it
        // missing.
        if (!IS_FROM_OFFER_HOTEL) {
            if ((cityId == 0)) {
                txt_destination.setError(getString(R.string.error_destination));
            } else {
                txt_destination.setError(null);
            }
        }

        // A child age still at 0 reopens the room picker and fails validation before the field
        // errors are considered.
        if (!validAge) {
            showRoomPicker(false);
            return false;
        }

        // True only when neither field holds an error.
        return txt_nationality.getError() == null && txt_destination.getError() == null;
    }


    private void showRoomPicker(boolean addRoom) {
        boolean isAddRoom = addRoom;

        if (addRoom) {
            getActivity().getIntent().getBooleanExtra("addRoom", true);
        } else {
            getActivity().getIntent().getBooleanExtra("addRoom", false);
        }
        // A transparent, wrap-content dialog hosts the rooms as groups of an expandable list. It
        // is kept in dialogFilter, the field the destination dialog also uses.
        dialogFilter = new Dialog(getActivity(), R.style.Theme_AppCompat_Dialog_Alert);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.layout_expandable);
        dialogFilter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogFilter.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogFilter.show();
        expListView = (AnimatedExpandableListView) dialogFilter.findViewById(R.id.expandableListView);
        // The adapter gets the shared room list, this fragment and the dialog, so changes it makes
        // go straight into HotelModel.
        expListAdapter = new AdpaterExpandableView(getActivity(), HotelModel.getInstance().getSetterRoomArrayList(), this, dialogFilter);
        expListView.setAdapter(expListAdapter);
        // With a single room its group opens at once. With several rooms all stay collapsed.
        if (HotelModel.getInstance().getSetterRoomArrayList().size() == 1) {
            showGroup(0);
        }

        // Returning true stops the list's own toggle, so groups open and close only through the
        // animated calls.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (expListView.isGroupExpanded(groupPosition)) {
                    expListView.collapseGroupWithAnimation(groupPosition);
                    Log.d("non_refundable_diloug", "group expanded");
                } else {
                    Log.d("non_refundable_diloug", "group closed");
                    expListView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });

        // Keeps one group open: opening a different group collapses the one recorded in
        // previousGroup before recording the new index.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup) {
                    expListView.collapseGroup(previousGroup);
                }
                Log.d("non_refundable_diloug", "on expand");
                previousGroup = groupPosition;
            }

        });
        // Any collapse clears previousGroup, so the next expand has nothing to close.
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Log.d("non_refundable_diloug", "on colappse" + groupPosition);
                previousGroup = -1;
            }

        });
        // An "addRoom" intent extra, when present, overrides the argument.
        if (getActivity().getIntent().getExtras() != null) {
            if (getActivity().getIntent().getExtras().containsKey("addRoom")) {
                isAddRoom = getActivity().getIntent().getBooleanExtra("addRoom", false);
            }
        }
        // Adding appends a room through the adapter. Otherwise the adapter is asked to check the
        // child ages of the rooms it shows.
        if (isAddRoom) {
            expListAdapter.addRoom();
        } else {
            expListAdapter.isValidChildAge();
        }
    }


    /**
     * Called with a group index. It closes the open group, or group 0 when none is recorded, then
     * opens the requested one without animation.
     */
    public void showGroup(int groupPosition) {
        if (previousGroup != -1) {
            expListView.collapseGroup(previousGroup);
        } else {
            expListView.collapseGroup(0);
        }
        expListView.expandGroup(groupPosition);
    }

    /**
     * Animates only when the open group sits right before position. The slide-out runs on the
     * visible child at that index, and the adapter is refreshed when the animation ends so the
     * list redraws after it. Positions not on screen return null from getChildAt and are skipped.
     */
    public void setanimationforChild(final int position) {
        Log.d("non_refundable_diloug", "Previous Group:" + previousGroup + "current pos:" + position);
        if (previousGroup == position - 1) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    expListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (expListView.getChildAt(position) != null) {
                expListView.getChildAt(position).startAnimation(anim);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("roompick", "onPause called");
        List<RoomDetails> roomsList = new ArrayList<>();
        // Rooms are walked in order, numbered from 1, and at most the first two children's ages
        // are read from each. The loop stops early when a room has children and the adapter
        // reports an invalid age.
        for (int i = 0; i < HotelModel.getInstance().getSetterRoomArrayList().size(); i++) {
            SetterRoom room = HotelModel.getInstance().getSetterRoomArrayList().get(i);
            if (room.getListSetterChildren().size() > 0) {
                if (!expListAdapter.isValidChildAge()) {
                    Log.d("text", "child age " + expListAdapter.isValidChildAge());
                    return;
                }
            }
            RoomDetails details = new RoomDetails();
            details.setRoomNo("" + (i + 1));
            details.setNoOfChild("" + room.getListSetterChildren().size());
            details.setNoofAdults("" + room.getNoOfAdults());
            if (room.getListSetterChildren().size() > 0) {
                Log.d("text", "child age " + expListAdapter.isValidChildAge());
                if (room.getListSetterChildren().get(0) != null) {
                    details.setChild1Age("" + room.getListSetterChildren().get(0).getChildAge());
                }
                if (room.getListSetterChildren().size() > 1) {
                    if (room.getListSetterChildren().get(1) != null) {
                        details.setChild2Age("" + room.getListSetterChildren().get(1).getChildAge());
                    }
                }
            }

            roomsList.add(details);
        }
    }

    /**
     * selectedDate is the date the picker opens on; it sets no upper bound. Check-in gets only a lower
     * bound. Check-out also gets an upper bound 58 days after its minimum, so a minimum of 10
     * March allows dates up to 7 May.
     */
    private void showDateDialog(long minDate, long selectedDate, final LinearLayout linLay, final TextView txtDayMonth, final TextView txtYear) {

        // The minimum bounds the picker, and the selected date sets the year, month and day it
        // opens on.
        Calendar minCal = Calendar.getInstance();
        minCal.setTimeInMillis(minDate);
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.setTimeInMillis(selectedDate);
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Calendar.getInstance keeps the current time of day, and set changes only the
                // date. So picked dates carry the time of day at which they were picked.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                // The day after the picked date becomes the new minimum check-out when the
                // check-in row was tapped.
                Calendar tempCal = Calendar.getInstance();
                tempCal.set(year, monthOfYear, dayOfMonth);
                tempCal.add(Calendar.DATE, 1);
                // The tapped row's own labels are updated first. The switch below then updates the
                // linked state.
                txtDayMonth.setText(simpleDateFormat.format(calendar.getTime()));
                txtYear.setText(yearFormat.format(calendar.getTime()));
                switch (linLay.getId()) {
                    // Picking check-in resets check-out to the next day, so the stay goes back to
                    // one night and the check-out picker's lower bound moves with it. Both dates
                    // and the night count are stored in HotelModel.
                    case R.id.linLayHotelSearchCheckin:
                        checkInDate = calendar.getTimeInMillis();
                        minCheckOutDate = tempCal.getTimeInMillis();
                        checkOutDate = minCheckOutDate;
                        txtCheckOutDate1.setText(simpleDateFormat.format(minCheckOutDate));
                        txtCheckOutDate.setText(yearFormat.format(minCheckOutDate));
                        diffInDays = nights();
                        txtNoOfNights.setText(diffInDays + " Night(s)");
                        HotelModel.getInstance().setCheckInDatenew(checkInDate);
                        tempCal.add(Calendar.DATE, 1);
                        HotelModel.getInstance().setCheckOutDatenew(checkOutDate);
                        HotelModel.getInstance().setNumberOfNights(diffInDays);
                        break;
                    case R.id.linLayCheckOutDate:
                        // Check-in is left as it is. Nights are the calendar days between the dates.
                        checkOutDate = calendar.getTimeInMillis();
                        HotelModel.getInstance().setCheckInDatenew(checkInDate);
                        HotelModel.getInstance().setCheckOutDatenew(checkOutDate);
                        diffInDays = nights();
                        txtNoOfNights.setText(diffInDays + " Night(s)");
                        HotelModel.getInstance().setNumberOfNights(diffInDays);
                        break;
                }
            }
        }, selectedCal.get(Calendar.YEAR), selectedCal.get(Calendar.MONTH), selectedCal.get(Calendar.DAY_OF_MONTH));
        // Bounds are set on the picker before it is shown, so out-of-range days cannot be chosen.
        switch (linLay.getId()) {
            case R.id.linLayHotelSearchCheckin:
                dpd.setMinDate(minCal);
                break;
            case R.id.linLayCheckOutDate:
                dpd.setMinDate(minCal);
                Calendar calMax = Calendar.getInstance();
                // The maximum is built from the minimum's year, month and day at the current time
                // of day, then moved forward.
                calMax.set(minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), minCal.get(Calendar.DAY_OF_MONTH));
                calMax.add(Calendar.DATE, 58);
                dpd.setMaxDate(calMax);
                break;
        }
        dpd.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        // The picker is shown through the activity's framework FragmentManager rather than this
        // support fragment's manager.
        dpd.show(getActivity().getFragmentManager(), "Datepicker");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A destination picked while this screen was away is copied into the fields first.
        setDetails();
        // Guarantees at least one room before totals are computed, because setUpdatedData and
        // setPayload read the list.
        if(HotelModel.getInstance().getSetterRoomArrayList()==null||HotelModel.getInstance().getSetterRoomArrayList().size()==0) {
            ArrayList<SetterRoom> listSetterRoom = new ArrayList<>();
            listSetterRoom.add(HotelModel.getInstance().getInitialRoom());
            HotelModel.getInstance().setSetterRoomArrayList(listSetterRoom);
        }
        // Totals, labels and roomsList are rebuilt on every resume, including after the room
        // picker has changed rooms.
        setUpdatedData();
    }

    public void setUpdatedData() {
        // Sums adults and children over all rooms: rooms with 2 adults and 1 child and with 1
        // adult give 3 adults, 1 child and 4 travellers.
        int totalNoOfAdults = 0;
        int totalNoOfChild = 0;
        this.validAge = true;
        for (int i = 0; i < HotelModel.getInstance().getSetterRoomArrayList().size(); i++) {
            totalNoOfAdults = totalNoOfAdults + HotelModel.getInstance().getSetterRoomArrayList().get(i).getNoOfAdults();
            totalNoOfChild = totalNoOfChild + HotelModel.getInstance().getSetterRoomArrayList().get(i).getListSetterChildren().size();
        }
        HotelModel.getInstance().setTotalNoOfTravellers(totalNoOfAdults + totalNoOfChild);
        HotelModel.getInstance().setTotalNoOfAdults(totalNoOfAdults);
        HotelModel.getInstance().setTotalNoOfChildren(totalNoOfChild);
        txtNoOfRooms.setText(String.valueOf(HotelModel.getInstance().getSetterRoomArrayList().size()));
        txtNoOfAdults.setText(String.valueOf(totalNoOfAdults));
        txtNoOfChildren.setText(String.valueOf(totalNoOfChild));
        List<RoomDetails> roomsList = new ArrayList<>();
        for (int i = 0; i < HotelModel.getInstance().getSetterRoomArrayList().size(); i++) {
            RoomDetails details = new RoomDetails();
            SetterRoom setterRoom = HotelModel.getInstance().getSetterRoomArrayList().get(i);
            details.setRoomNo("" + (i + 1));
            details.setNoOfChild("" + setterRoom.getListSetterChildren().size());
            details.setNoofAdults("" + setterRoom.getNoOfAdults());
            if (setterRoom.getListSetterChildren().size() > 0) {
                this.validAge = true;
                this.roomNoForChildAge = -1;
                // A first child with age 0 counts as unset. validAge and the room index are
                // recorded, and the method returns before this.roomsList is replaced, so the field
                // keeps its earlier list.
                if (setterRoom.getListSetterChildren().get(0).getChildAge() == 0) {
                    this.validAge = false;
                    this.roomNoForChildAge = i;
                    Log.d("non_refundable_diloug", "set child 1 age for room no : " + (i + 1));
                    return;
                }
                if (setterRoom.getListSetterChildren().get(0) != null) {
                    details.setChild1Age("" + setterRoom.getListSetterChildren().get(0).getChildAge());
                } else {
                    details.setChild1Age("0");
                }
                // Only the first two children of a room are read. A missing second child is sent
                // as age "0".
                if (setterRoom.getListSetterChildren().size() > 1) {
                    if (setterRoom.getListSetterChildren().get(1).getChildAge() == 0) {
                        this.validAge = false;
                        this.roomNoForChildAge = i;
                        Log.d("non_refundable_diloug", "set child 2 age for room no : " + (i + 1));
                        return;
                    }
                    if (setterRoom.getListSetterChildren().get(1) != null) {
                        details.setChild2Age("" + setterRoom.getListSetterChildren().get(1).getChildAge());
                    } else {
                        details.setChild2Age("0");
                    }
                } else {
                    details.setChild2Age("0");
                }
            } else {
                details.setChild1Age("0");
                details.setChild2Age("0");
            }
            // One adult makes a "Single" room and any other count makes a "Double", for both name
            // and type.
            if (setterRoom.getNoOfAdults() == 1) {
                details.setRoomName("Single");
                details.setRoomType("Single");
            } else {
                details.setRoomName("Double");
                details.setRoomType("Double");
            }
            roomsList.add(details);
        }
        // Published only after every room passed the age checks.
        this.roomsList = roomsList;
        Log.d("non_refundable_diloug", "totalmember: " + HotelModel.getInstance().getTotalNoOfTravellers());

    }

    private void showNationalityDialog() {
        // Full-screen list of nationalities with a search box above it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final ListView listView = (ListView) dialog.findViewById(R.id.listViewSpinner);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // A fresh copy of the resource list is used, so filtering never changes nationalityList.
        String[] nationalityArray = getResources().getStringArray(R.array.nationality);
        final ArrayList<String> listNationality = new ArrayList<>();
        listNationality.addAll(Arrays.asList(nationalityArray));
        mInquireNowAdapter = new InquireNowAdapter(getActivity(), listNationality);
        EditText edtNationality = (EditText) dialog.findViewById(R.id.edtPopupSearch);
        edtNationality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the visible list from the full list by case-insensitive
                // substring, and an empty query shows every entry.
                ArrayList<String> temp = new ArrayList<String>();
                for (int i = 0; i < listNationality.size(); i++) {
                    if (listNationality.get(i).toLowerCase().contains(s.toString().toLowerCase())) {
                        temp.add(listNationality.get(i));
                    }
                }
                mInquireNowAdapter.notifyData(temp);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setAdapter(mInquireNowAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item through the parent, so the value matches the filtered row that
                // was tapped, not the row's index in the full list.
                txt_nationality.setText(parent.getItemAtPosition(position).toString());
                txt_nationality.setError(null);

                nationality = parent.getItemAtPosition(position).toString();
                nationalitynew = parent.getItemAtPosition(position).toString();
                HotelModel.getInstance().setNationality(nationality);
                HotelModel.getInstance().setNationalitynew(nationalitynew);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing when no destination is stored or for an offer hotel, so the earlier city and
     * country values stay. The city id comes from the destination's detail id.
     */
    private void setDetails() {
        SetterDestination mDestination = HotelModel.getInstance().getmDestination();
        if (mDestination != null && !IS_FROM_OFFER_HOTEL) {
            // For destinations built by loadPreferenceDetails, getCountry holds the country name,
            // so countyCode carries that name.
            cityId = mDestination.getDetailId();
            countryId = mDestination.getCountryId();
            countyCode = mDestination.getCountry();
            cityName = mDestination.getName();
            txt_destination.setText(mDestination.getName());
            txt_destination.setError(null);
        }
    }

    private void prepareHotelDetailsPayload(LstHotelDetail hotel) {
        // Copies one search result into SetterHotelDetail for the room-details request. A null
        // avail token is sent as an empty string.
        String hotelOwnId = hotel.getOwnsystemHotelId();
        String mapId = hotel.getMappingId();
        SetterHotelDetail setterHotelDetail = new SetterHotelDetail();

        setterHotelDetail.setAddress(hotel.getAddress());
        setterHotelDetail.setEchoToken(hotel.getEchoToken());
        setterHotelDetail.setFinalSellingPrice(hotel.getFinalSellingPrice());
        setterHotelDetail.setHotelFrontImage(hotel.getHotelFrontImage());
        setterHotelDetail.setHotelName(hotel.getHotelName());
        setterHotelDetail.setLatitude(hotel.getLatitude());
        setterHotelDetail.setLocation(hotel.getLocation());
        setterHotelDetail.setLongitute(hotel.getLongitute());
        setterHotelDetail.setOwnsystemHotelId(hotel.getOwnsystemHotelId());
        setterHotelDetail.setRating(hotel.getRating());
        setterHotelDetail.setRaynaId(hotel.getRaynaId());
        setterHotelDetail.setSessionId(hotel.getSessionId());
        setterHotelDetail.setSupplierName(hotel.getSupplierName());
        setterHotelDetail.setOfficeId(hotel.getOfficeID());
        setterHotelDetail.setAvailToken(hotel.getAvailToken() == null ? "" : hotel.getAvailToken());
        setterHotelDetail.setContractID(hotel.getContractID());

        // Changes the criteria stored by setPayload in place: it attaches the hotel, its
        // own-system id and mapping id, and switches the API name, so the same criteria object now
        // asks for room details. setPayload must have run first, or getPayload has nothing to
        // change.
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setHotelRoomSearch(setterHotelDetail);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHotelID(hotelOwnId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setMappingId(mapId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHitOther(false);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setIsB2B("1");
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setAPIName("GetHotelRoomDetailsDataNew");

        pref.setLastSelectedHotelId(hotelOwnId);

        // The detail screen gets the city name, and the request it needs is in
        // ModelSearchCriteria.
        Intent intent = new Intent(getActivity(), ActivityHotelDetail.class);
        intent.putExtra("city", cityName);

        startActivity(intent);
    }

    /**
     * Starts at -1 and is incremented for each non-null reply, so it is 0 after the first.
     */
    private int responseCount = -1;

    /**
     * Receives the hotel list reply from getHotelList. The spinner is hidden even when the reply
     * is null.
     */
    private OnTaskCompleted hotelCallback = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            progressBar.setVisibility(View.GONE);
            showResponse(response);
        }
    };

    /**
     * Results are collected in listHotelDetail, which getHotelList clears for each search. A reply
     * that fails to parse is logged, and the list collected so
     * far is still used. responseCount counts non-null replies.
     */
    private void showResponse(String response) {
        Log.d("non_refundable_diloug", "Response: " + response);
        if (response != null) {
            responseCount++;

            if (listHotelDetail == null) {
                listHotelDetail = new ArrayList<LstHotelDetail>();
            }

            try {
                Gson gson = new Gson();


                // A payload without hotel details adds nothing, and a throw here leaves the list
                // as it was.
                ResponsePayload responsePayload = gson.fromJson(response, ResponsePayload.class);
                if (responsePayload.getHotelDetails() != null) {
                    listHotelDetail.addAll(responsePayload.getHotelDetails());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("non_refundable_diloug", e.toString());
            }


            if (listHotelDetail.size() > 0) {


                String cdNpath = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path();


                for (LstHotelDetail hotelDetail : listHotelDetail) {

                    // A hotel without a front image gets a CDN thumbnail path built from its
                    // own-system id: for id 123 this is the CDN path followed by
                    // "/Images/Dubai/123/1-ThumbNail.jpg".
                    if (hotelDetail.getHotelFrontImage() == null) {
                        hotelDetail.setHotelFrontImage(cdNpath + "/Images/Dubai/" + hotelDetail.getOwnsystemHotelId() + "/1-ThumbNail.jpg");
                    }
                }


                // The price slider's current and absolute limits are both set to the result range:
                // prices 250, 90 and 400 give a maximum of 400 and a minimum of 90.
                SetterFilterSettings.getInstance().setCurrentMaxLimit(getBoundaryValue(listHotelDetail,true));
                SetterFilterSettings.getInstance().setMaxLimit(getBoundaryValue(listHotelDetail,true));

                SetterFilterSettings.getInstance().setCurrentMinLimit(getBoundaryValue(listHotelDetail,false));
                SetterFilterSettings.getInstance().setMinLimit(getBoundaryValue(listHotelDetail,false));

                SetterFilterSettings.getInstance().setHotelDetail(listHotelDetail.get(0));

                // The offered hotel is found by a case-insensitive match on its Rayna id. The
                // first match opens its detail screen, and no match shows a toast.
                boolean isFound = false;
                for (int i = 0; i < listHotelDetail.size(); i++) {
                    if (HOTEL_ID_FROM_OFFER != null && !(HOTEL_ID_FROM_OFFER.isEmpty()) && HOTEL_ID_FROM_OFFER.equalsIgnoreCase(listHotelDetail.get(i).getRaynaId())) {
                        prepareHotelDetailsPayload(listHotelDetail.get(i));
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    Toast.makeText(getActivity(), "No hotel Available for this day..!", Toast.LENGTH_SHORT).show();
                }


            } else {
                Toast.makeText(getActivity(), "Hotel Not Available", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * The list must not be empty, because the minimum is seeded from the first price. The maximum
     * is seeded with 0, so it never drops below 0.
     */
    public Double getBoundaryValue(ArrayList<LstHotelDetail> list, boolean isMax) {
        double minVal = list.get(0).getFinalSellingPrice();
        double maxVal = 0;

        for(int i=0; i<list.size();i++) {
            double sellingPrice =  list.get(i).getFinalSellingPrice();
            if (isMax) {
                if (sellingPrice > maxVal)
                    maxVal = sellingPrice;
            }else{
                if (sellingPrice < minVal)
                    minVal = sellingPrice;
            }
        }
        if(isMax)
            return maxVal;
        else
            return minVal;

    }

    /**
     * Returns the lowest ticked level only when two or more are ticked, and "0" otherwise. Ticks
     * on 4 and 2 give "2"; a single tick on 4 or no tick gives "0". Callers parse the string back
     * to an int.
     */
    String setStarStart() {
        int from = 0;
        ArrayList<Integer> lst = new ArrayList<>();
        if (cknFive.isChecked())
            lst.add(5);
        if (cknFour.isChecked())
            lst.add(4);
        if (cknThree.isChecked())
            lst.add(3);
        if (cknTwo.isChecked())
            lst.add(2);
        if (cknOne.isChecked())
            lst.add(1);
        if (lst.size() > 0) {
            from = lst.get(0);
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i) < from)
                    from = lst.get(i);
            }

        }
        if (lst.size() == 1) {
            from = 0;
        }
        return "" + from;
    }

    /**
     * Returns the highest ticked level, or "0" when none is ticked. Ticks on 4 and 2 give "4".
     */
    String setStarEnd() {
        int to = 0;
        ArrayList<Integer> lst = new ArrayList<Integer>();
        if (cknFive.isChecked())
            lst.add(5);
        if (cknFour.isChecked())
            lst.add(4);
        if (cknThree.isChecked())
            lst.add(3);
        if (cknTwo.isChecked())
            lst.add(2);
        if (cknOne.isChecked())
            lst.add(1);
        if (lst.size() > 0) {
            to = lst.get(0);
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i) > to)
                    to = lst.get(i);
            }
        }
        return "" + to;
    }

    /** The calendar days from check-in to check-out, whatever the times of day and clock changes. */
    private int nights() {
        TimeZone zone = TimeZone.getDefault();
        // Each instant is moved to local time and cut down to a whole-day number, then the day
        // numbers are subtracted. Check-in at 23:30 and check-out at 00:30 the next local day are
        // one hour apart, yet give 1 night.
        return (int) ((checkOutDate + zone.getOffset(checkOutDate)) / DAY_IN_MILLIS
                - (checkInDate + zone.getOffset(checkInDate)) / DAY_IN_MILLIS);
    }

    /**
     * Like setStarStart, and RatingList keeps every ticked level.
     */
    String setStarStart_1() {
        int from = 0;
        RatingList.clear();
        ArrayList<Integer> lst = new ArrayList<Integer>();

        if (cknFive.isChecked())
            lst.add(5);
        if (cknFour.isChecked())
            lst.add(4);
        if (cknThree.isChecked())
            lst.add(3);
        if (cknTwo.isChecked())
            lst.add(2);
        if (cknOne.isChecked())
            lst.add(1);
        if (lst.size() > 0) {
            from = lst.get(0);
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i) < from)
                    from = lst.get(i);
            }
            // RatingList was cleared above, so when nothing is ticked it stays empty.
            RatingList.addAll(lst);
        }
        if (lst.size() == 1) {
            from = 0;
        }

        return "" + from;
    }

    /**
     * The else-if chain keeps only the highest ticked box, so the loop returns that level: ticks
     * on 2 and 5 give "5".
     */
    String setStarEnd_1() {
        int to = 0;
        ArrayList<Integer> lst = new ArrayList<Integer>();

        if (cknFive.isChecked())
            lst.add(5);
        else if (cknFour.isChecked())
            lst.add(4);
        else if (cknThree.isChecked())
            lst.add(3);
        else if (cknTwo.isChecked())
            lst.add(2);
        else if (cknOne.isChecked())
            lst.add(1);
        if (lst.size() > 0) {
            to = lst.get(0);
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i) > to)
                    to = lst.get(i);
            }
        }

        return "" + to;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs after the box has already changed, so from and to describe the new ticks. Each case
        // adjusts them and calls setRating, which turns a nonzero from into a contiguous range.
        // With 2 and 4 ticked, ticking 3 gives from 3 and to 4, so 3 and 4 stay ticked and 2 is
        // cleared.
        int from = Integer.parseInt(setStarStart_1());
        int to = Integer.parseInt(setStarEnd_1());

        switch (buttonView.getId()) {
            case R.id.cknOne: {
                // Ticking one star below a higher tick sets from to 1, so with 4 already ticked
                // levels 1 through 4 end ticked. A lone tick keeps from at 0, and only level 1 is
                // ticked.
                if (isChecked) {
                    if (to >= 1) {
                        if (to > 1) {
                            from = 1;
                        }

                    } else {
                        from = 1;
                    }

                    setRating(from, to, 1, true);
                } else {
                    // Unticking leaves a range from the lowest to the highest remaining level.
                    // When a single level remains, from is 0 and setRating ticks only that level.
                    if (to >= 1) {
                        if (to == 1) {
                            to = 1;
                        } else {
                            if (from <= 1)
                                if (RatingList.size() > 1)
                                    from = 1;
                                else
                                    from = 0;
                        }
                    } else {
                        from = 0;
                    }
                    setRating(from, to, 1, false);
                }
            }
            break;
            case R.id.cknTwo:
                if (isChecked) {
                    if (to >= 2) {
                        if (to == 2) {
                            to = 2;
                        } else {
                            from = 2;
                        }
                    } else {
                        to = 2;
                    }

                    setRating(from, to, 2, true);
                } else {
                    // With 2 and 3 ticked, unticking 2 leaves one level, so RatingList has size 1,
                    // from becomes 0, and only 3 stays ticked.
                    if (to >= 2) {
                        if (to == 2) {
                            to = 2;
                        } else {
                            if (from <= 2)
                                if (RatingList.size() > 1)
                                    from = 2;
                                else
                                    from = 0;
                        }
                    } else {
                        from = 0;
                    }
                    setRating(from, to, 2, false);
                }

                break;
            case R.id.cknThree:
                if (isChecked) {
                    // Ticking 3 below a higher tick makes 3 the low end of the range. Otherwise 3
                    // becomes the top: with 1 already ticked, levels 1 to 3 end ticked.
                    if (to > 3) {
                        from = 3;
                    } else {
                        to = 3;
                    }

                    setRating(from, to, 3, true);
                } else {
                    if (to >= 3) {
                        if (to == 3) {
                            to = 3;
                        } else {
                            if (from <= 3)
                                if (RatingList.size() > 1)
                                    from = 3;
                                else
                                    from = 0;
                        }
                    } else {
                        from = 0;
                    }
                    setRating(from, to, 3, false);
                }
                break;
            case R.id.cknFour:
                if (isChecked) {
                    if (to >= 4) {
                        if (to == 4) {
                            to = 4;
                        } else {
                            from = 4;
                        }
                    } else {
                        to = 4;
                    }

                    setRating(from, to, 4, true);
                } else {
                    if (to >= 4) {
                        if (to == 4) {
                            to = 4;
                        } else {
                            if (from <= 4)
                                if (RatingList.size() > 1)
                                    from = 4;
                                else
                                    from = 0;
                        }
                    } else {
                        from = 0;
                    }
                    setRating(from, to, 4, false);
                }
                break;
            case R.id.cknFive:
                if (isChecked) {
                    if (to >= 5) {
                        if (to == 5) {
                            to = 5;
                        } else {
                            from = 5;
                        }
                    } else {
                        to = 5;
                    }

                    setRating(from, to, 4, true);
                } else {
                    if (to >= 5) {
                        if (to == 5) {
                            to = 5;
                        } else {
                            from = 5;
                        }
                    } else {
                        from = 0;
                    }
                    setRating(from, to, 5, false);
                }
                break;
        }
    }

    private void loadPreferenceDetails() {
        // The markup must be stored before any search, because setPayload reads it from
        // HotelModel.
        HotelModel.getInstance().setB2bMarkup(hotelDetails.getMarkup());
        List<SetterDestination> preference = new ArrayList<>();
        // Only cities marked selected become preferred destinations, named "City,Country", with
        // the city id as both id and detail id.
        for (DestinationDetails destinationDetails : hotelDetails.getCityList()) {
            if (destinationDetails.getSelected()) {
                SetterDestination destination = new SetterDestination();
                destination.setCountry(destinationDetails.getCountryName());
                destination.setCountryId(destinationDetails.getCountryId());
                destination.setId(destinationDetails.getCityId());
                destination.setDetailId(destinationDetails.getCityId());
                destination.setName(destinationDetails.getCityName() + "," + destinationDetails.getCountryName());
                destination.setTypeId("city");
                preference.add(destination);
            }
        }
        // Stored as JSON; an empty list serialises to "[]", which hotelSearchDialog and loadCities
        // treat as no preferences.
        HotelModel.getInstance().setPreferenceDestination(new Gson().toJson(preference));

        // A supplier of "Rayna", in any case, ticks the Rayna-only box, which setPayload sends as
        // 1.
        if (hotelDetails.getSupplier().equalsIgnoreCase("Rayna")) {
            chkRaynaOnly.setChecked(true);
        } else {
            chkRaynaOnly.setChecked(false);
        }

        // The nationality from the settings replaces the locale-based default from
        // setDefaultNationality.
        nationality = hotelDetails.getNationality();
        txt_nationality.setText(nationality);

        // When no city has been set yet, the first preferred city of the settings is used.
        SetterDestination mDestination = HotelModel.getInstance().getmDestination();
        if (mDestination != null) {
            txt_destination.setText(mDestination.getName());
        } else {
            if (cityId == 0 && !preference.isEmpty()) {
                txt_destination.setText(preference.get(0).getName());
                cityId = preference.get(0).getDetailId();
                cityName = preference.get(0).getName();
                countyCode = preference.get(0).getCountry();
                countryId = preference.get(0).getCountryId();
            }
        }

        HotelModel.getInstance().setNationality(nationality);
        pref.setLastSelectedNationality(nationality);

        // The listener is attached while these boxes are ticked, so each tick passes through
        // onCheckedChanged. Starting from no ticks, settings of 2 and 4 end as 2, 3 and 4. Levels
        // outside 1 to 5 are ignored.
        for (StarRatingList starRatingList : hotelDetails.getStarRatingList()) {
            switch (starRatingList.getStarRatings()) {
                case 1:
                    cknOne.setChecked(true);
                    break;
                case 2:
                    cknTwo.setChecked(true);
                    break;
                case 3:
                    cknThree.setChecked(true);
                    break;
                case 4:
                    cknFour.setChecked(true);
                    break;
                case 5:
                    cknFive.setChecked(true);
                    break;
            }
        }

    }

    private void hotelSearchDialog() {
        // A full-screen white dialog with a toolbar, a search view and the city list. It reuses
        // the dialogFilter field.
        dialogFilter = new Dialog(getActivity(), R.style.Theme_AppCompat_Dialog_Alert);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.activity_hotel_search);
        dialogFilter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogFilter.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogFilter.show();

        cityListView = (ListView) dialogFilter.findViewById(R.id.city_list);
        popularLayout = (LinearLayout) dialogFilter.findViewById(R.id.LayoutPopupSearch);
        toolbar = (Toolbar) dialogFilter.findViewById(R.id.toolbar);
        packageTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        searchView = (SearchView) dialogFilter.findViewById(R.id.searchView);
        searchView.setVisibility(View.VISIBLE);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Three or more characters query the server on every change. Shorter text,
                // including clearing the box, shows the preferred or default list again.
                if (newText.length() >= 3) {
                    callThread(newText);
                } else {

                    loadCities(HotelModel.getInstance().getPreferenceDestination(), 1);
                }
                return false;
            }
        });
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFilter.dismiss();
            }
        });
        handler = new Handler(Looper.getMainLooper());
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter last set by loadCities, so it matches the list
                // on screen. It is stored in HotelModel and then copied into this screen's fields
                // by setDetails.
                SetterDestination destination = adapter.getItem(position);
                Log.d("Test ", destination.getName() + " " + destination.getTypeId());
                HotelModel.getInstance().setmDestination(destination);
                HotelModel.getInstance().setDestinationName(destination.getName());
                HotelModel.getInstance().setDestinationId(destination.getDetailId());
                dialogFilter.dismiss();
                setDetails();
            }
        });
        // A "[]" preference list shows the built-in cities. A null preference string also ends on
        // them, through loadCities.
        if (!"[]".equalsIgnoreCase(HotelModel.getInstance().getPreferenceDestination())) {
            loadCities(HotelModel.getInstance().getPreferenceDestination(), 1);
        } else {
            loadCities(defaultCities, 0);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Home clears the hotel filter flag in TourModel. Returning true marks every item as
            // handled.
            case android.R.id.home:
                TourModel.getInstance().setHotelFilter(false);
                break;
        }
        return true;
    }

    /**
     * Hides the popular header and posts the typed prefix as a "getcitieswithhotel" request. Each
     * call starts its own request, and every reply that arrives replaces the list through
     * HandlerDestination.
     */
    private void callThread(String prefix) {
        popularLayout.setVisibility(View.GONE);
        Log.d("non_refundable_diloug", "str:" + prefix);
        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(getActivity()).getToken());
        setterSearchCriteria.setAPIName("getcitieswithhotel");
        setterSearchCriteria.setIsB2B("1");
        Payload payload = new Payload();
        payload.setPrefix(prefix);
        setterSearchCriteria.setPayload(payload);

        String url = getString(R.string.urlHotelWebAPI);

        String output = new Gson().toJson(setterSearchCriteria);

        myThread = new ThreadGetResponsePost(getActivity(), new HandlerDestination(), url, output);

        myThread.execute();
    }

    /**
     * When mode is 1, the preference list json is used, or defaultCities when json is null or "[]". Otherwise json
     * must be a JSON array whose first element is the destination array, the "[[...]]" shape of
     * defaultCities. Parse errors are swallowed and the list keeps its previous adapter.
     */
    private void loadCities(String json, int mode) {
        try {
            if (mode == 1 && json != null && !json.equals("[]")) {
                // Mode 1 parses the preference string from HotelModel directly. Callers pass that
                // same string as json.
                destinations = Arrays.asList(new Gson().fromJson(HotelModel.getInstance().getPreferenceDestination(), SetterDestination[].class));
            } else {
                JSONArray destination = new JSONArray(mode == 1 ? defaultCities : json);
                // optJSONArray returns null when the first element is not an array, and the
                // toString call on it then throws into the catch below.
                destinations = Arrays.asList(new Gson().fromJson(destination.optJSONArray(0).toString(), SetterDestination[].class));
            }

            if (destinations != null) {
                adapter = new AdapterSearchDestination(getActivity(), destinations);
                cityListView.setAdapter(adapter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on the thread that created it, the main thread, so it may set the list adapter. A
     * non-null reply must have the nested "[[...]]" form that mode 0 expects.
     */
    private class HandlerDestination extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String output = (String) msg.obj;

            if (output != null) {
                loadCities(output, 0);
            }
        }

    }

    /**
     * Parses the settings reply and applies it through loadPreferenceDetails. A reply that fails
     * to parse is printed, and the defaults set in onCreateView stay in place.
     */
    private class HandlerServiceDetails extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String output = (String) msg.obj;

            if (output != null) {
                try {
                    hotelDetails = new Gson().fromJson(output, ModelHotelDetails.class);
                    loadPreferenceDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Offered hotel id, compared with each result's Rayna id in showResponse.
     */
    private String HOTEL_ID_FROM_OFFER;
    /**
     * When set, the country id and city name in the payload come from the intent extras.
     */
    private boolean IS_FROM_OFFER_HOME;
    /**
     * When set, the destination row is hidden and skipped by isValid and setDetails, and the
     * search is run on this screen.
     */
    private boolean IS_FROM_OFFER_HOTEL;
    /**
     * Built-in destinations used when no preferences exist, in the "[[...]]" shape loadCities
     * parses in mode 0: one outer array holding four city objects.
     */
    private String defaultCities =
            "[[" +
                    "{\"Id\":13668," +
                    "\"Name\":\"Dubai City, United Arab Emirates\"," +
                    "\"TypeId\":\"city\"," +
                    "\"DetailId\":13668," +
                    "\"FLAG\":1," +
                    "\"HotelCount\":3982," +
                    "\"Country\":\"United Arab Emirates\"," +
                    "\"CountryId\":13063}," +
                    "{\"Id\":13236," +
                    "\"Name\":\"Abu Dhabi, United Arab Emirates\"," +
                    "\"TypeId\":\"city\"," +
                    "\"DetailId\":13236," +
                    "\"FLAG\":1," +
                    "\"HotelCount\":596," +
                    "\"Country\":\"United Arab Emirates\"," +
                    "\"CountryId\":13063}," +
                    "{\"Id\":16569," +
                    "\"Name\":\"Mumbai, India\"," +
                    "\"TypeId\":\"city\"," +
                    "\"DetailId\":16569," +
                    "\"FLAG\":1," +
                    "\"HotelCount\":727," +
                    "\"Country\":\"India\"," +
                    "\"CountryId\":15399}," +
                    "{\"Id\":20097," +
                    "\"Name\":\"Kuala Lumpur, Malaysia\"," +
                    "\"TypeId\":\"city\"," +
                    "\"DetailId\":20097," +
                    "\"FLAG\":1," +
                    "\"HotelCount\":647," +
                    "\"Country\":\"Malaysia\"," +
                    "\"CountryId\":15442}" +
                    "]]";
    /**
     * Filled from the nationality resource array by setDefaultNationality and searched for the
     * device's country.
     */
    private ArrayList<String> nationalityList = new ArrayList<String>();

}
