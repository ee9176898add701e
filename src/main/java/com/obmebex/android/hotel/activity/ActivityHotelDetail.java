/*
 * Shows the details of one hotel. It posts a search-criteria JSON to the hotel web API, then fills
 * a collapsing toolbar, price, star rating, HTML description, image pager and an amenity grid from
 * the first hotel in the reply. onCreate binds the views and, when Utility.isInternet reports a
 * connection, calls getHotelDetail. That method starts ThreadGetResponsePost with a
 * HandlerHotelDetail, whose handleMessage parses the reply, calls setHotelData and stores hotels,
 * rooms, cancellation policies, allocations, amenities, rate details, common info and minimum
 * stays in their singleton models. The view fields must be bound by initToolbar and initViews
 * before any other method touches them.
 */
package com.obmebex.android.hotel.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moe.pushlibrary.MoEHelper;
import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.ActivityLiveChat;
import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.hotel.adapters.AdapterPagerHotelImges;
import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.hotel.model.ModelComplementaryDetail;
import com.obmebex.android.hotel.model.ModelHotelAllocation;
import com.obmebex.android.hotel.model.ModelHotelCommonInfo;
import com.obmebex.android.hotel.model.ModelHotelMinStay;
import com.obmebex.android.hotel.model.ModelHotelRoomsCancellationPolicy;
import com.obmebex.android.hotel.model.ModelHotelRoomsList;
import com.obmebex.android.hotel.model.ModelRoomRateDetail;
import com.obmebex.android.hotel.model.ModelSearchCriteria;
import com.obmebex.android.hotel.payload.HotelMinStay;
import com.obmebex.android.hotel.payload.ResponsePayload;
import com.obmebex.android.hotel.payload.SetterSearchCriteria;
import com.obmebex.android.hotel.setters.ComplementaryDetail;
import com.obmebex.android.hotel.setters.HotelAllocation;
import com.obmebex.android.hotel.setters.HotelCommonInfo;
import com.obmebex.android.hotel.setters.LstHotelDetail;
import com.obmebex.android.hotel.setters.LstHotelImage;
import com.obmebex.android.hotel.setters.LstRoomDetail;
import com.obmebex.android.hotel.setters.RoomRateDetail;
import com.obmebex.android.hotel.setters.SetterCancellationPolicy;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.settersnotification.SetterMoEnginTrack;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the three views registered in initViews share one onClick; the
 * floating button has its own anonymous listener instead.
 */
public class ActivityHotelDetail extends AppCompatActivity implements View.OnClickListener {

    /**
     * Search criteria for this screen, set in getHotelDetail from the ModelSearchCriteria
     * singleton or from the "FromNotification" extra; TrackingMoEngageEvent later reads the hotel
     * and city IDs from its payload, so it must be set before the response arrives.
     */
    SetterSearchCriteria setter;
    public static boolean swapLinear = true;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private SpinKitView progressBar;
    private TextView txtHotelAdd, txtItemInfoTitle, txtPrice, txtPerRoomPerNight, txtHotelSelectRooms, txtItemInfoDescription, txtStreeViewTitle;
    private RatingBar ratingBar;
    private RelativeLayout hotelDetailsProgressBar, relativeLayoutHotelDecs, relativeLayoutStreetView;
    private NestedScrollView nestedScrollView;
    private LinearLayout main_linear, linLayBotom, lay_services;
    /**
     * Shared by all instances; "#.00" always prints two decimals but no leading zero, so 1234.5
     * prints as 1234.50 and 0.5 as .50.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");

    private ViewPager mViewPagar;
    private AdapterPagerHotelImges adapterPagerHotelImges;
    private CirclePageIndicator indicator;
    /**
     * Both counters are static, so the page count and position that runnable uses are shared by
     * every instance of this screen.
     */
    private static int NUM_PAGES = 0;
    private static int currentPage = 0;
    TextView count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only logged, so a failure part-way leaves the screen open
        // with whatever was built before it.
        try {
            setContentView(R.layout.layout_activity_hotel_detail);

            /*Install the default exception handler when enabled*/
            if (RaynaController.isHandleException){
                // The default handler applies process-wide to every thread without its own
                // handler, not only to this screen.
                Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityHotelDetail.this));
            }

            /*initialize toolabr*/
            initToolbar();
            /*initialize the views*/
            initViews();

            // Must follow initViews, which binds the TextViews read here; in the other order they
            // are null, the throw lands in the catch below and the hotel request is never sent.
            setTypeFace();

            // Without a connection no request is made; this screen closes and
            // ActivityConnectionFailed opens in its place.
            if (!Utility.isInternet(this)) {
                Utility.showMessage(this, "No Internet Access");
                this.finish();
                startActivity(new Intent(this, ActivityConnectionFailed.class));
            } else {
                /*Get Hotel Detail From Hotel Availability WS*/
                getHotelDetail();
            }
        } catch (Exception ex) {
            Log.e("Test", "Exception " + ex.toString());
        }
    }

    /**
     * Describe : Set Typeface to TextView
     */
    private void setTypeFace() {
        // The second argument selects a font variant inside Fonts; getTextView uses 2 for amenity
        // labels too, so those labels are styled separately from these calls.
        Fonts.getInstance().setTextViewFont(txtHotelSelectRooms, 3);
        Fonts.getInstance().setTextViewFont(txtPrice, 3);
        Fonts.getInstance().setTextViewFont(txtPerRoomPerNight, 2);
        Fonts.getInstance().setTextViewFont(txtHotelAdd, 2);

        Fonts.getInstance().setTextViewFont(txtItemInfoTitle, 3);
        Fonts.getInstance().setTextViewFont(txtItemInfoDescription, 2);
        Fonts.getInstance().setTextViewFont(txtStreeViewTitle, 3);
    }

    /**
     * Describe :  initialize toolbar
     */
    private void initToolbar() {
        // The toolbar, the image pager and the image count label are bound here, so setHotelData
        // depends on initToolbar having run.
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mViewPagar = (ViewPager) findViewById(R.id.viewPagerHotelDetail);
        count = (TextView) findViewById(R.id.image_count);

        appBarLayout = (AppBarLayout) findViewById(R.id.MyAppbar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before getSupportActionBar below, which otherwise may return null and leave
        // the Up button off.
        setSupportActionBar(toolbar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.white));
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, R.color.app_toolbar));
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.white));

        collapsingToolbar.setExpandedTitleTypeface(Fonts.setToolbarTypface(this, "fonts/MUSEOSANSCYRL_1.OTF"));
        collapsingToolbar.setCollapsedTitleTypeface(Fonts.setToolbarTypface(this, "fonts/MUSEOSANSCYRL_1.OTF"));

        if (getSupportActionBar() != null) {
            // With Up enabled, the home icon delivers android.R.id.home to onOptionsItemSelected,
            // which maps it to onBackPressed.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Describe :  initialize views
     */
    private void initViews() {
        progressBar = (SpinKitView) findViewById(R.id.progressBar);
        nestedScrollView = (NestedScrollView) findViewById(R.id.holiday_nest_view);

        hotelDetailsProgressBar = (RelativeLayout) findViewById(R.id.hotel_details_progressBar);
        // The loader overlay fades from the start; HandlerHotelDetail clears the animation and
        // hides the overlay once a hotel list arrives.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade);
        hotelDetailsProgressBar.startAnimation(anim);

        main_linear = (LinearLayout) findViewById(R.id.main_linear);

        txtHotelAdd = (TextView) findViewById(R.id.txtHotelDetailAdreess);
        ratingBar = (RatingBar) findViewById(R.id.ratingBarHotelDetail);
        txtItemInfoTitle = (TextView) findViewById(R.id.txtItemInfoTitle);
        txtPrice = (TextView) findViewById(R.id.txtHotelDetailPrice);
        txtPerRoomPerNight = (TextView) findViewById(R.id.txtHotelDetailPerRoomPerNight);
        txtHotelSelectRooms = (TextView) findViewById(R.id.txtHotelDetailSelectRoom);
        txtItemInfoDescription = (TextView) findViewById(R.id.txtItemInfoDescription);
        txtStreeViewTitle = (TextView) findViewById(R.id.txtStreeViewTitle);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        relativeLayoutHotelDecs = (RelativeLayout) findViewById(R.id.relativeLayoutHotelDecs);
        relativeLayoutStreetView = (RelativeLayout) findViewById(R.id.relativeLayoutStreetView);
        linLayBotom = (LinearLayout) findViewById(R.id.linLayBotom);
        lay_services = (LinearLayout) findViewById(R.id.lay_services);

        // The content stays hidden until HandlerHotelDetail reveals it after the response.
        main_linear.setVisibility(LinearLayout.GONE);

        txtHotelSelectRooms.setOnClickListener(this);
        relativeLayoutHotelDecs.setOnClickListener(this);
        relativeLayoutStreetView.setOnClickListener(this);

        // Assumes the bar's progress drawable is a LayerDrawable, where layer 0 is the empty-star
        // background and layer 2 the filled stars; a failed cast throws into onCreate's catch.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(ActivityHotelDetail.this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(ActivityHotelDetail.this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The chat screen is opened with no extras.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityHotelDetail.this, ActivityLiveChat.class));
            }
        });


    }

    /**
     * Describe :  set hotel details
     */
    private void setHotelData(LstHotelDetail lstHotelDetail, ArrayList<ComplementaryDetail> complementaryDetails) {

        // Called from HandlerHotelDetail with the first hotel of the reply and a non-empty amenity
        // list; it also changes lstHotelDetail itself, giving it an empty description or a
        // one-image list, and that same object is then stored in HotelModel.
        collapsingToolbar.setTitle(lstHotelDetail.getHotelName());
        txtHotelAdd.setText(lstHotelDetail.getAddress());

        // The raw selling price goes through getConvertedAmount, then the format: a converted
        // 450.0 shows as the currency code, a space and 450.00.
        txtPrice.setText(RaynaCurrencyManager.currentCurrency + " "
                + newFormat.format(getConvertedAmount(lstHotelDetail.getFinalSellingPrice().doubleValue())));
        // intValue truncates, so a rating of 4.5 shows four stars.
        ratingBar.setRating(lstHotelDetail.getRating().intValue());
        // A null description becomes an empty string so Html.fromHtml always receives text.
        if (lstHotelDetail.getDescription() == null) {
            lstHotelDetail.setDescription("");
        }
        // From Android N the overload with a mode flag is used; the one-argument form is kept for
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtItemInfoDescription.setText(Html.fromHtml(lstHotelDetail.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtItemInfoDescription.setText(Html.fromHtml(lstHotelDetail.getDescription()));
        }
        // setAmenities appends a new table to lay_services on every call, so each call here adds
        // another grid.
        setAmenities(complementaryDetails);

        // If no hotel images are available, use the front image.
        if (lstHotelDetail.getLstHotelImages().size() == 0) {
            // The replacement list holds a single image whose path is the hotel's front image, so
            // the pager below is never left without pages.
            List<LstHotelImage> tempLisHotelImages = new ArrayList<>();
            LstHotelImage image = new LstHotelImage();
            image.setImagePath(lstHotelDetail.getHotelFrontImage());
            tempLisHotelImages.add(image);
            lstHotelDetail.setLstHotelImages(tempLisHotelImages);
        }

        // Handling ViewPager Image
        if (lstHotelDetail.getLstHotelImages().size() > 0) {
            adapterPagerHotelImges = new AdapterPagerHotelImges(this, lstHotelDetail.getLstHotelImages());
            mViewPagar.setAdapter(adapterPagerHotelImges);
            indicator.setViewPager(mViewPagar);
        }

    }

    /**
     * Applies the hotel markup first, then divides by the current exchange value for any currency
     * other than "AED"; e.g. a markup total of 200 with an exchange value of 4 gives 50.
     */
    private double getConvertedAmount(double priceAmt) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return Markup.getTotalMarkupForHotel(priceAmt) / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            return Markup.getTotalMarkupForHotel(priceAmt);
        }
    }

    @Override
    public void onClick(View v) {
        // Each target screen is started with a plain intent carrying no extras.
        switch (v.getId()) {

            case R.id.relativeLayoutHotelDecs:
                startActivity(new Intent(ActivityHotelDetail.this, ActivityHotelCommonPolicy.class));
                break;
            case R.id.relativeLayoutStreetView:
                startActivity(new Intent(ActivityHotelDetail.this, ActivityStreetView.class));
                break;
            case R.id.txtHotelDetailSelectRoom:
                startActivity(new Intent(ActivityHotelDetail.this, ActivitySelectRoomType.class));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled by returning true, including items not matched
        // here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return true;
    }

    /**
     * Describe :  Get Hotel Detail From Hotel Avaibility WS.
     */
    private void getHotelDetail() {
        try {
            // The small progressBar stays hidden; hotelDetailsProgressBar is the loader for this
            // request, and the toolbar and bottom bar are hidden until the response.
            progressBar.setVisibility(View.GONE);
            hotelDetailsProgressBar.setVisibility(View.VISIBLE);
            linLayBotom.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.GONE);

            Gson gson = new Gson();
            setter = ModelSearchCriteria.getInstance().getSetterSearchCriteria();

            String requestMsg;
            // From a notification the extra string itself is the request body; it is also parsed
            // into setter and stored in ModelSearchCriteria so later screens and
            // TrackingMoEngageEvent see the same criteria.
            if (getIntent().hasExtra("FromNotification")) {
                requestMsg = getIntent().getStringExtra("FromNotification");
                setter = gson.fromJson(requestMsg, SetterSearchCriteria.class);
                ModelSearchCriteria.getInstance().setSetterSearchCriteria(setter);
            } else {
                // Otherwise the criteria already held by the singleton are serialized with Gson as
                // the request body.
                requestMsg = gson.toJson(setter);
            }
            String url = getResources().getString(R.string.urlHotelWebAPI);
            // The handler is created here on the main thread, so its handleMessage also runs on
            // the main thread and may update views directly.
            ThreadGetResponsePost post = new ThreadGetResponsePost(ActivityHotelDetail.this, new HandlerHotelDetail(), url, requestMsg);
            post.execute();

        } catch (Exception e) {
            // On failure only a log line is written and the loader stays on screen.
            Log.e("TEST", " VVI " + e.toString());
        }
    }

    /**
     * Receives the web API reply and turns it into screen content plus the shared singleton models
     * that the room, policy and other hotel screens can read.
     */
    public class HandlerHotelDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ArrayList<ComplementaryDetail> complementaryDetails;
            // msg.obj is cast to the response string; a null reply does nothing, leaving the
            // loader visible.
            String responce = (String) msg.obj;
            if (responce != null) {
                try {
                    ResponsePayload responsePayload;
                    Gson gson = new Gson();
                    // A malformed body makes Gson throw into the catch below, which closes the
                    // screen with the same "Hotel Not Available" toast as a null hotel list.
                    responsePayload = gson.fromJson(responce, ResponsePayload.class);
                    ArrayList<LstHotelDetail> lstHotelDetails = responsePayload.getHotelDetails();
                    ArrayList<LstRoomDetail> lstRoomDetails = responsePayload.getRoomDetails();
                    ArrayList<SetterCancellationPolicy> lstSetterCancellationPolicies = responsePayload.getCancellationDetails();
                    complementaryDetails = responsePayload.getComplementaryDetails();
                    ArrayList<RoomRateDetail> roomRateDetails = responsePayload.getRoomRateDetails();
                    ArrayList<HotelCommonInfo> hotelCommonInfos = responsePayload.getHotelCommonInfo();
                    ArrayList<HotelAllocation> hotelAllocations = responsePayload.getHotelAllocations();
                    ArrayList<HotelMinStay> hotelMinStays = responsePayload.getHotelMinStay();

                    /*
                     * visible linearlayout allwidget
                     * Hide Progress Bar of Hotel Details
                     * */
                    main_linear.setVisibility(View.VISIBLE);
                    // These views are shown before the null check, so they are visible even in the
                    // branch that finishes the screen.
                    nestedScrollView.setVisibility(View.VISIBLE);
                    // A null hotel list finishes the screen; a non-null list removes the loader
                    // and shows the toolbar, bottom bar and content.
                    if (lstHotelDetails != null) {
                        hotelDetailsProgressBar.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        hotelDetailsProgressBar.clearAnimation();
                        linLayBotom.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        appBarLayout.setVisibility(View.VISIBLE);

                        // An empty list leaves those views shown but unfilled, and the singleton
                        // models keep their previous values.
                        if (lstHotelDetails.size() > 0) {
                            // A missing or empty server list is replaced by the built-in list from
                            // getComplimentary(). Whichever list is shown is also the one stored
                            // in ModelComplementaryDetail below.
                            if (complementaryDetails != null && complementaryDetails.size() > 0) {
                                setHotelData(lstHotelDetails.get(0), complementaryDetails);
                            } else {
                                // TypeToken keeps the generic ArrayList<ComplementaryDetail> type,
                                // which a plain class literal would lose to erasure.
                                Type type = new TypeToken<ArrayList<ComplementaryDetail>>() {
                                }.getType();
                                complementaryDetails = gson.fromJson(getComplimentary(), type);
                                setHotelData(lstHotelDetails.get(0), complementaryDetails);
                            }

                            // Only the first hotel is shown and stored; the other lists are stored
                            // whole, including any that the reply left null.
                            HotelModel.getInstance().setSelectedHotelDetails(lstHotelDetails.get(0));
                            ModelHotelRoomsList.getInstance().setLstRoomDetailArrayList(lstRoomDetails);
                            ModelHotelRoomsCancellationPolicy.getInstance().setSetterCancellationPolicyArrayList(lstSetterCancellationPolicies);
                            ModelHotelAllocation.getInstance().setHotelAllocations(hotelAllocations);
                            ModelComplementaryDetail.getInstance().setComplementaryDetails(complementaryDetails);
                            ModelRoomRateDetail.getInstance().setRoomRateDetails(roomRateDetails);
                            ModelHotelCommonInfo.getInstance().setHotelCommonInfos(hotelCommonInfos);
                            ModelHotelMinStay.getInstance().setRoomHotelMinStay(hotelMinStays);
                        }
                    } else {
                        finish();
                        Toast.makeText(ActivityHotelDetail.this, "Hotel Not Available", Toast.LENGTH_SHORT).show();
                    }
                    // Tracking runs only when the preference flag is 0, and it takes the hotel
                    // name from HotelModel, which the branch above sets when the list has hotels.
                    if (Pref.getInstance(ActivityHotelDetail.this).getIsMoengage() == 0) {
                        TrackingMoEngageEvent(HotelModel.getInstance().getSelectedHotelDetails().getHotelName());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    finish();
                    Toast.makeText(ActivityHotelDetail.this, "Hotel Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void setAmenities(ArrayList<ComplementaryDetail> complementaryDetails) {
        // colsPerRow is computed from 150 by RaynaUtils.noOfColumnsForDensity; each cell below is
        // one_hundred_fifty_dp wide.
        int colsPerRow = RaynaUtils.noOfColumnsForDensity(ActivityHotelDetail.this, 150);
        // A null list throws at size() and is caught here, so no grid is added at all.
        try {
            // Rows round up: 5 amenities in 3 columns give ceil(5/3) = 2 rows, the second with 2
            // cells; an empty list gives 0 rows and an empty table.
            int rowsReq = (int) Math.ceil((double) complementaryDetails.size() / (double) colsPerRow);
            TableLayout tableLayout = new TableLayout(ActivityHotelDetail.this);
            tableLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Stretching lets every column share the row's spare width evenly.
            tableLayout.setStretchAllColumns(true);
            // counter walks the list across all rows, one item per cell, in row-major order.
            int counter = 0;
            for (int rows = 0; rows < rowsReq; rows++) {
                // Each row goes here
                TableRow tableRow = new TableRow(ActivityHotelDetail.this);
                tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                tableRow.setGravity(Gravity.CENTER_VERTICAL);
                for (int cols = 0; cols < colsPerRow; cols++) {
                    LinearLayout linearLayout = new LinearLayout(ActivityHotelDetail.this);
                    linearLayout.setLayoutParams(new TableRow.LayoutParams((int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.one_hundred_fifty_dp),
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // Only items with ComplementaryText get a tap listener that toasts that text;
                    // the other cells do nothing when tapped.
                    if (complementaryDetails.get(counter).getComplementaryText() != null) {
                        // Copied into a final local because the listener needs a fixed index while
                        // counter keeps advancing.
                        final int finalCounter = counter;
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(ActivityHotelDetail.this,
                                        complementaryDetails.get(finalCounter).getComplementaryText(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    linearLayout.addView(getImageView(complementaryDetails.get(counter).getImagePath()));
                    linearLayout.addView(getTextView(complementaryDetails.get(counter).getComplementaryName()));
                    tableRow.addView(linearLayout);

                    counter++;
                    // Stops the inner loop after the last item so the final row can be short;
                    // because rowsReq is rounded up, the outer loop ends at the same moment, and
                    // get(counter) never goes past the end.
                    if (counter == complementaryDetails.size()) {
                        break;
                    }
                }
                tableLayout.addView(tableRow);
            }
            // The grid is appended below whatever lay_services already holds.
            lay_services.addView(tableLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ImageView getImageView(String img_path) {
        ImageView image = new ImageView(ActivityHotelDetail.this);
        // Paths starting with "http" are loaded as given; others are treated as relative and
        // prefixed with the CDN path from ModelWhiteLableAPIDetails. Spaces become %20 in both
        // cases, so ".../Food and Drink.png" is requested as ".../Food%20and%20Drink.png". A null
        // path leaves the image empty but still sized.
        if (img_path != null) {
            if (img_path.startsWith("http")) {
                Picasso.with(ActivityHotelDetail.this)
                        .load(img_path.replaceAll(" ", "%20"))
                        .into(image);
            } else {
                Picasso.with(ActivityHotelDetail.this)
                        .load(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path()
                                + img_path.replaceAll(" ", "%20"))
                        .into(image);
            }
        }
        // getDimension returns pixels as a float; the int cast truncates any fraction.
        image.setLayoutParams(new LinearLayout.LayoutParams(
                (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.twenty_five_dp),
                (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.twenty_five_dp)));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // setPadding puts 5dp on the left, top and bottom on every API level; from API 17
        // setPaddingRelative puts the same 5dp on the start side, which is the right side in
        // right-to-left layouts.
        image.setPadding((int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp),
                (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp), 0,
                (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            image.setPaddingRelative((int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp),
                    (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp), 0,
                    (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp));
        }
        image.setAdjustViewBounds(true);

        return image;

    }

    private TextView getTextView(String description) {
        TextView textView = new TextView(ActivityHotelDetail.this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(description);
        // Both calls set 5dp on all four sides, so the result is the same in either layout
        // direction.
        textView.setPaddingRelative((int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp),
                (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp),
                (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp),
                (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp));
        textView.setPadding((int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp),
                (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp),
                (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp),
                (int) ActivityHotelDetail.this.getResources().getDimension(R.dimen.five_dp));
        // Context.getColor(int) exists from API 23; older devices use ContextCompat for the same
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(ActivityHotelDetail.this.getColor(R.color.colorScorpion));
        } else {
            textView.setTextColor(ContextCompat.getColor(ActivityHotelDetail.this, R.color.colorScorpion));
        }
        // Sized in sp, so the label follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

        Fonts.getInstance().setTextViewFont(textView, 2);

        return textView;
    }

    private void TrackingMoEngageEvent(String hotelname) {
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        // From a notification the hotel ID comes from the "HotelID" extra; the city ID always
        // comes from setter, which getHotelDetail parsed from the notification extra in that case.
        if (getIntent().hasExtra("FromNotification")) {
            setterMoEnginTrack.setHotelId(getIntent().getStringExtra("HotelID"));
        } else {
            setterMoEnginTrack.setHotelId(setter.getPayload().getHotelID());
        }
        setterMoEnginTrack.setHotelName(hotelname);
        setterMoEnginTrack.setCityId(setter.getPayload().getCityID());
        setterMoEnginTrack.setService("Hotel");
        setterMoEnginTrack.setCityName(Pref.getInstance(this).getLastSelectedDestintion());
        Gson gson = new Gson();
        // The setter is serialized to JSON so it can be wrapped in a JSONObject for trackEvent; a
        // JSONException is only printed and no event is sent.
        String obj = gson.toJson(setterMoEnginTrack);
        try {
            JSONObject properties = new JSONObject(obj);
            MoEHelper.getInstance(ActivityHotelDetail.this)
                    .trackEvent("HotelDetails", properties);
            Log.d("non_refundable_diloug", "Track Event: Hotel Detail: " + properties.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built-in amenity list, used when the response has none. Its image paths are
     * relative, so getImageView prefixes the CDN path. ComplementaryText is null, so none of these
     * cells respond to taps.
     */
    private String getComplimentary() {
        return "[{\"OwnsystemHotelId\":\"328\",\"ComplementaryName\":\"Parking\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/parking.png\"},{\"OwnsystemHotelId\":\"328\",\"ComplementaryName\":\"Room Service\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/room-service.png\"},{\"OwnsystemHotelId\":\"328\",\"ComplementaryName\":\"Restaurant\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/Food and Drink.png\"},{\"OwnsystemHotelId\":\"350\",\"ComplementaryName\":\"Central Air-Conditioning\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/air-conditioning.png\"},{\"OwnsystemHotelId\":\"350\",\"ComplementaryName\":\"Internet\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/wifi.png\"}]";
    }

    /**
     * Milliseconds between automatic page advances made by runnable.
     */
    private int delay = 5000;
    /**
     * Must be assigned before runnable runs, because run reposts itself through this handler.
     */
    private Handler handler;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Cycles through the pages and wraps: with NUM_PAGES 3 the sequence is 0, 1, 2, 0.
            // Each run schedules the next one, so the cycle continues until its callbacks are
            // removed from handler.
            if (currentPage == NUM_PAGES - 1) {
                currentPage = 0;
            } else {
                currentPage++;
            }
            mViewPagar.setCurrentItem(currentPage, true);
            handler.postDelayed(this, delay);
        }
    };
}
