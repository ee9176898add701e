/*
 * Lets the user choose how to pay for the shopping cart, then saves the booking through the common
 * booking API. The flow runs in a fixed order. onCreate picks a payment method from the current
 * currency and requests card charges. The charges handler stores them in ModelCheckout and fills
 * the list of payment options. Choosing card (creditCard) opens a payment screen, and its
 * RESULT_OK triggers the save. Choosing credit limit (creditLimit) either saves at once, opens the
 * confirm/voucher dialog, or checks the agent's balance before saving. ModelCheckout is the shared
 * state read by every step: payment type, confirm flag, total, agent reference and non-refundable
 * flag.
 */
package com.obmebex.android.checkout;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.Utils.RaynaUtils.DATE_FORMAT;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.checkout.adapters.AdapterPaymentOptions;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.hotel.model.ModelHotelData;
import com.obmebex.android.passengerdetail.model.ModelPassengerDetail;
import com.obmebex.android.passengerdetail.setters.LstPassenger;
import com.obmebex.android.passengerdetail.setters.SetterHotelItem;
import com.obmebex.android.passengerdetail.setters.SetterItem;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.myprofile.setter.CreditLimit;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.setters.HotelSearchlst;
import com.obmebex.android.shoppingcart.setters.Room;
import com.obmebex.android.shoppingcart.setters.RoomType;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.splashsetter.Payment;
import com.obmebex.android.thread.ThreadGetResponsePost;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick how to pay for the cart. Card payment moves on to a payment screen, and a paid
 * card is saved here. Credit-limit payment checks the agent's balance and saves the booking here,
 * either confirmed or vouchered with an agent reference number.
 */
public class ActivityPaymentOptions extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Dialog views, bound again on every openDialog call; they stay null until the dialog has been
     * opened once, so the dialog listeners and the voucher branch of HandlerCreditLimit rely on
     * that call having happened.
     */
    private CheckBox ChkVoucherBooking, ChkConfirmBooking;
    private TextView confirm_booking, voucher_booking;

    /**
     * Kept so the Cancel and Choose buttons can dismiss the dialog built in openDialog.
     */
    private AlertDialog dialog;
    private LinearLayout linear_confirm, lineat_voucher;
    /**
     * Filled later by loadPaymentOptions once the card-charges response arrives, not in onCreate.
     */
    private ListView listView;

    /**
     * Holds the voucher number; HandlerCreditLimit reads its text after the dialog has been
     * dismissed and stores it as the agent reference number.
     */
    private EditText EdtNumber;
    private Dialog dialognew;
    private TextView TxtChoose;

    public ActivityPaymentOptions() {
    }

    /**
     * Sets up the screen and starts the card-charges request; the option list appears only when
     * that request answers.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_payment_option);
        Utils.overrideFonts(this, this.findViewById(android.R.id.content));
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        // The method must be set before getCreditCardCharges runs, because the gateway choice
        // there and the screen choice in creditCard both test it for "Credit". Any currency other
        // than INR gives the card method.
        if (RaynaCurrencyManager.currentCurrency.equals("INR")) {
            ModelCheckout.getInstance().setPaymentMethod("Indian Payment");
        } else {
            ModelCheckout.getInstance().setPaymentMethod("Credit/Debit Card");
        }

        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        TextView toolbartxttitle = (TextView)toolbar.findViewById(R.id.toolbar_text);
        ImageView imageView = (ImageView)toolbar.findViewById(R.id.sliding_drawer);
        // Bound before the request starts, since the response handler fills this list through
        // loadPaymentOptions.
        this.listView = (ListView)this.findViewById(R.id.listViewPaymentOptions);
        this.getCreditCardCharges();
        imageView.setImageResource(R.drawable.ic_action_bar_back_arrow);
        imageView.setVisibility(View.VISIBLE);
        // The toolbar arrow only finishes this screen; the system back key goes through
        // finishPaymentActivity and restarts a home screen instead.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityPaymentOptions.this.finish();
            }
        });
        toolbartxttitle.setText("Select Payment Option");
        this.setSupportActionBar(toolbar);
    }

    /**
     * Posts a getcreditcardcharges request to the common API URL from resources;
     * HandlerCreditCardCharges receives the answer.
     */
    private void getCreditCardCharges() {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("getcreditcardcharges");
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setHostUrl("www.agent-portal.example");
        // "Credit/Debit Card" contains "Credit" and selects the payfort card gateway; "Indian
        // Payment" does not and selects the payu redirect gateway.
        if (ModelCheckout.getInstance().getPaymentMethod().contains("Credit")) {
            payload.setPaymentGatewayId("payfort");
            payload.setPaymentTypeId("card");
        } else {
            payload.setPaymentGatewayId("payu");
            payload.setPaymentTypeId("redirect");
        }

        commonPayload.setPayload(payload);
        String payLoad = (new Gson()).toJson(commonPayload);
        (new WebServicePOST(this, new ActivityPaymentOptions.HandlerCreditCardCharges(), this.getString(R.string.commonApiDetail), payLoad, true)).execute(new Void[0]);
    }

    /**
     * Asks the backend for the agent's credit limit; HandlerCreditLimit compares the answer with
     * the cart total stored in ModelCheckout.
     */
    private void checkCreditLimit() {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setIsB2B("1");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        // A sub-agent is checked against its parent's limit; every other user type uses the agent
        // id of the first home entry in the white-label details.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
            payload.setAgentId("" + ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId());
        } else {
            payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        }

        commonPayload.setApiname("GetCreditLimit");
        commonPayload.setPayload(payload);
        (new WebServicePOST(this, new ActivityPaymentOptions.HandlerCreditLimit(), "https://api.booking-backend.example/api/Common/GetCommonAPIDetails", (new Gson()).toJson(commonPayload))).execute(new Void[0]);
    }

    /**
     * Handles the three buttons of the confirm/voucher dialog.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCancel:
                this.dialog.dismiss();
                break;
            case R.id.txtChoose:
                // Confirming saves at once and skips the credit-limit check; the booking is sent
                // with IsVouchered "0".
                if (this.ChkConfirmBooking.isChecked()) {
                    if (this.dialog != null && this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }

                    ModelCheckout.getInstance().setConfirm(true);
                    this.saveOnlineBooking(true);
                } else {
                    // Any state without Confirm checked takes this voucher branch, including both
                    // boxes unchecked. The voucher number must not be empty before the limit is
                    // checked.
                    if (this.EdtNumber.getText().toString().isEmpty()) {
                        Toasty.error(this, "Fill Number  ", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (this.dialog != null && this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }

                    // The save happens only in HandlerCreditLimit, and only if the balance covers
                    // the total.
                    this.checkCreditLimit();
                }
                break;
            case R.id.txtMoreInfo:
                // 1 = confirm booking info, 2 = voucher booking info
                int confirmBookingFlag = 1;
                // The flag follows the Confirm box alone, so an unchecked Confirm opens the
                // voucher info.
                if (!this.ChkConfirmBooking.isChecked()) {
                    confirmBookingFlag = 2;
                }

                Intent intent = new Intent(this, ActivityInfoDetails.class);
                intent.putExtra("INFOTAG", confirmBookingFlag);
                this.startActivity(intent);
        }

    }

    /**
     * Builds and shows the confirm/voucher dialog and binds its views to the fields used by
     * onClick, onCheckedChanged and HandlerCreditLimit.
     */
    private void openDialog() {
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View confirmDialogView = inflater.inflate(R.layout.dialog_confirm_booking, null);
        Utils.overrideFonts(this, confirmDialogView);
        this.ChkVoucherBooking = (CheckBox)confirmDialogView.findViewById(R.id.chkVoucherBooking);
        this.ChkConfirmBooking = (CheckBox)confirmDialogView.findViewById(R.id.chkConfirmBooking);
        this.confirm_booking = (TextView)confirmDialogView.findViewById(R.id.confirm_booking);
        this.voucher_booking = (TextView)confirmDialogView.findViewById(R.id.voucher_booking);
        this.linear_confirm = (LinearLayout)confirmDialogView.findViewById(R.id.linear_confirm);
        this.lineat_voucher = (LinearLayout)confirmDialogView.findViewById(R.id.lineat_voucher);
        this.TxtChoose = (TextView)confirmDialogView.findViewById(R.id.txtChoose);
        this.EdtNumber = (EditText)confirmDialogView.findViewById(R.id.edtNumber);
        TextView txtMoreInfo = (TextView)confirmDialogView.findViewById(R.id.txtMoreInfo);
        TextView txtCancel = (TextView)confirmDialogView.findViewById(R.id.txtCancel);
        this.TxtChoose.setText("I agree to Confirm my Booking");
        // The Confirm tab shows the confirm panel, hides the voucher number and checks only the
        // Confirm box; the Choose button text and colour follow the choice.
        this.confirm_booking.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityPaymentOptions.this.linear_confirm.setVisibility(View.VISIBLE);
                ActivityPaymentOptions.this.lineat_voucher.setVisibility(View.GONE);
                ActivityPaymentOptions.this.confirm_booking.setBackgroundResource(R.drawable.ic_booking_info_btn_green);
                ActivityPaymentOptions.this.voucher_booking.setBackgroundResource(R.drawable.ic_booking_info_btn_grey);
                ActivityPaymentOptions.this.confirm_booking.setTextColor(Color.parseColor("#FFFFFF"));
                ActivityPaymentOptions.this.voucher_booking.setTextColor(Color.parseColor("#5D5D5D"));
                ActivityPaymentOptions.this.EdtNumber.setVisibility(View.GONE);
                ActivityPaymentOptions.this.ChkConfirmBooking.setChecked(true);
                ActivityPaymentOptions.this.ChkVoucherBooking.setChecked(false);
                ActivityPaymentOptions.this.TxtChoose.setText("I agree to Confirm my Booking");
                ActivityPaymentOptions.this.TxtChoose.setBackgroundColor(Color.parseColor("#1DB33E"));
            }
        });
        // The Voucher tab does the reverse: it shows the number field and checks only the Voucher
        // box.
        this.voucher_booking.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityPaymentOptions.this.linear_confirm.setVisibility(View.GONE);
                ActivityPaymentOptions.this.lineat_voucher.setVisibility(View.VISIBLE);
                ActivityPaymentOptions.this.confirm_booking.setBackgroundResource(R.drawable.ic_booking_info_btn_grey);
                ActivityPaymentOptions.this.voucher_booking.setBackgroundResource(R.drawable.ic_booking_info_btn);
                ActivityPaymentOptions.this.confirm_booking.setTextColor(Color.parseColor("#5D5D5D"));
                ActivityPaymentOptions.this.voucher_booking.setTextColor(Color.parseColor("#FFFFFF"));
                ActivityPaymentOptions.this.TxtChoose.setBackgroundColor(Color.parseColor("#956FDE"));
                ActivityPaymentOptions.this.ChkConfirmBooking.setChecked(false);
                ActivityPaymentOptions.this.ChkVoucherBooking.setChecked(true);
                ActivityPaymentOptions.this.EdtNumber.setVisibility(View.VISIBLE);
                ActivityPaymentOptions.this.TxtChoose.setText("I agree to Voucher my Booking");
            }
        });

        LinearLayout voucherOptionLayout = (LinearLayout)confirmDialogView.findViewById(R.id.lin_voucher_option);
        // Agents who may not voucher see no voucher tab, which leaves Confirm as the only choice.
        if (!ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
            voucherOptionLayout.setVisibility(View.GONE);
        } else {
            voucherOptionLayout.setVisibility(View.VISIBLE);
        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The activity itself handles the box changes and the Cancel, Choose and More info clicks.
        this.ChkConfirmBooking.setOnCheckedChangeListener(this);
        this.ChkVoucherBooking.setOnCheckedChangeListener(this);
        txtMoreInfo.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        this.TxtChoose.setOnClickListener(this);
        alertDialogBuilder.setView(confirmDialogView);
        // show() builds and displays the dialog; the kept reference is what the Cancel and Choose
        // handlers dismiss.
        this.dialog = alertDialogBuilder.show();
        alertDialogBuilder.create();
        this.dialog.setCanceledOnTouchOutside(true);
        // Colour 0 is fully transparent, so only the inflated layout's own background is visible
        // around the content.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Keeps the two boxes mutually exclusive and shows the number field only while Voucher is
     * checked.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chkConfirmBooking:
                // Unchecking the other box calls this method again with isChecked false, which
                // changes nothing more, so the recursion stops after one level.
                if (isChecked) {
                    this.ChkVoucherBooking.setChecked(false);
                }
                break;
            case R.id.chkVoucherBooking:
                if (isChecked) {
                    this.EdtNumber.setVisibility(View.VISIBLE);
                    this.ChkConfirmBooking.setChecked(false);
                } else {
                    this.EdtNumber.setVisibility(View.GONE);
                }
        }

    }

    /**
     * Builds the booking payload and posts it; HandelerBookingResponse handles the answer.
     */
    private void saveOnlineBooking(boolean isConfirm) {
        String payLoad = this.genratePayLoad();
        String url = this.getResources().getString(R.string.commonApiDetail);
        // The flag only picks the ThreadGetResponsePost constructor. The payload's voucher state
        // comes from ModelCheckout.isConfirm(), not from this argument.
        if (isConfirm) {
            (new ThreadGetResponsePost(this, new ActivityPaymentOptions.HandelerBookingResponse(), url, payLoad, isConfirm)).execute(new Void[0]);
        } else {
            (new ThreadGetResponsePost(this, new ActivityPaymentOptions.HandelerBookingResponse(), url, payLoad)).execute(new Void[0]);
        }

    }

    /**
     * Turns the passenger details from ModelPassengerDetail into one flat passenger list, wraps it
     * with the cart, payment and hotel-search data, and returns the request as JSON. Item type 1
     * is a tour, 2 a visa and 3 a hotel; any other type adds no passenger.
     */
    private String genratePayLoad() {
        ArrayList<SetterMainDetail> arrListMainDetail = ModelPassengerDetail.getInstance().getListSetterMainDetails();
        ArrayList<LstPassenger> lstPassengers = new ArrayList();

        SetterItem setterItem;
        LstPassenger lstPassenger;
        int poscounter;
        for(int i = 0; i < arrListMainDetail.size(); ++i) {
            SetterMainDetail setterMainDetail = arrListMainDetail.get(i);
            ArrayList<SetterItem> lstItems;
            // A tour contributes exactly one passenger, the lead, taken from its first item; the
            // other items of that tour are not sent.
            if (setterMainDetail.getItemType() == 1) {
                lstPassenger = new LstPassenger();
                lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
                lstPassenger.setServiceType("City Tour");
                // Needs at least one item; an empty item list throws here.
                lstPassenger.setFirstName(setterMainDetail.getListSetterItems().get(0).getFirstName().trim());
                lstPassenger.setLastName(setterMainDetail.getListSetterItems().get(0).getLastname().trim());
                lstPassenger.setAgentReferenceNo(ModelCheckout.getInstance().getAgentReferenceNo());
                lstPassenger.setLstPickup(setterMainDetail.getLstPickupList());
                lstPassenger.setLstOperationsDetailses(setterMainDetail.getLstOperationsDetails());
                lstPassenger.setPassport("");
                lstPassenger.setLead("1");
                lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                lstPassenger.setNationlity("");
                lstPassenger.setPaxType("adult");
                lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                lstPassenger.setPrefix(setterMainDetail.getListSetterItems().get(0).getPrefix());
                lstPassenger.setGender("");
                lstPassenger.setChildAge("0");
                // "1" marks a tour booked as part of a combo, "0" a single tour.
                if (setterMainDetail.isCombo()) {
                    lstPassenger.setIsCombo("1");
                } else {
                    lstPassenger.setIsCombo("0");
                }

                lstPassengers.add(lstPassenger);
            } else if (setterMainDetail.getItemType() == 2) {
                lstItems = setterMainDetail.getListSetterItems();

                // A visa contributes one passenger per item, all with the shared primary email and
                // mobile.
                for(poscounter = 0; poscounter < lstItems.size(); ++poscounter) {
                    lstPassenger = new LstPassenger();
                    lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
                    lstPassenger.setServiceType("Visa");
                    lstPassenger.setFirstName(lstItems.get(poscounter).getFirstName().trim());
                    lstPassenger.setLastName(lstItems.get(poscounter).getLastname().trim());
                    lstPassenger.setPickUp(lstItems.get(poscounter).getPickUpPoint());
                    lstPassenger.setPassport(lstItems.get(poscounter).getPassportNumber());
                    // Only the first traveller of each visa is the lead; a visa with three items
                    // sends leads "1", "0", "0".
                    if (poscounter == 0) {
                        lstPassenger.setLead("1");
                    } else {
                        lstPassenger.setLead("0");
                    }

                    lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                    lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                    lstPassenger.setNationlity("");
                    Log.d("non_refundable_diloug", "pref:" + lstItems.get(poscounter).getPrefix());
                    lstPassenger.setPrefix(lstItems.get(poscounter).getPrefix());
                    lstPassenger.setPaxType("adult");
                    lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                    lstPassengers.add(lstPassenger);
                }
            } else if (setterMainDetail.getItemType() == 3) {
                // A hotel contributes adults then children for each room item, in list order.
                ArrayList<SetterHotelItem> lstHotelItems = setterMainDetail.getSetterHotelItems();

                for(poscounter = 0; poscounter < lstHotelItems.size(); ++poscounter) {
                    int childPosCounter;
                    // For a hotel whose first room holds adults A and B and child C, and whose
                    // second room holds adult D, the order is A, B, C, D.
                    for(childPosCounter = 0; childPosCounter < lstHotelItems.get(poscounter).getParentsItemDetailList().size(); ++childPosCounter) {
                        setterItem = lstHotelItems.get(poscounter).getParentsItemDetailList().get(childPosCounter);
                        lstPassenger = new LstPassenger();
                        lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
                        lstPassenger.setServiceType("Hotel");
                        lstPassenger.setFirstName(setterItem.getFirstName().trim());
                        lstPassenger.setLastName(setterItem.getLastname().trim());
                        lstPassenger.setAgentReferenceNo(ModelCheckout.getInstance().getAgentReferenceNo());
                        lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                        lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                        lstPassenger.setNationlity(setterMainDetail.getNationality());
                        lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                        lstPassenger.setPrefix(setterItem.getPrefix());
                        // The prefix test ignores case and surrounding spaces, so "mr." gives
                        // Male; any other prefix, blank included, gives Female.
                        if (setterItem.getPrefix().trim().equalsIgnoreCase("Mr.")) {
                            lstPassenger.setGender("Male");
                        } else {
                            lstPassenger.setGender("Female");
                        }

                        // Only the first adult of the first room item leads, so each hotel in the
                        // cart gets exactly one lead passenger.
                        if (poscounter == 0 && childPosCounter == 0) {
                            lstPassenger.setLead("1");
                            lstPassenger.setIsLead("1");
                        } else {
                            lstPassenger.setLead("0");
                            lstPassenger.setIsLead("0");
                        }

                        lstPassenger.setRoomNo(setterItem.getRoomNo());
                        lstPassenger.setRoomType(setterItem.getOccupancy());
                        lstPassenger.setPaxType("Adult");
                        lstPassenger.setChildAge(setterItem.getAge());
                        lstPassenger.setIsCombo("0");
                        lstPassenger.setPickUp(setterItem.getPickUpPoint());
                        lstPassengers.add(lstPassenger);
                    }

                    for(childPosCounter = 0; childPosCounter < lstHotelItems.get(poscounter).getChildrenItemDetailList().size(); ++childPosCounter) {
                        setterItem = lstHotelItems.get(poscounter).getChildrenItemDetailList().get(childPosCounter);
                        lstPassenger = new LstPassenger();
                        lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
                        lstPassenger.setServiceType("Hotel");
                        lstPassenger.setFirstName(setterItem.getFirstName().trim());
                        lstPassenger.setLastName(setterItem.getLastname().trim());
                        lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                        lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                        lstPassenger.setNationlity(setterMainDetail.getNationality());
                        lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                        lstPassenger.setPrefix(setterItem.getPrefix());
                        if (setterItem.getPrefix().trim().equalsIgnoreCase("Mr.")) {
                            lstPassenger.setGender("Male");
                        } else {
                            lstPassenger.setGender("Female");
                        }

                        // Children never lead and, unlike adults, carry no agent reference number.
                        lstPassenger.setLead("0");
                        lstPassenger.setIsLead("0");
                        lstPassenger.setRoomNo(setterItem.getRoomNo());
                        lstPassenger.setRoomType(setterItem.getOccupancy());
                        lstPassenger.setPaxType("Child");
                        lstPassenger.setChildAge(setterItem.getAge());
                        lstPassenger.setIsCombo("0");
                        lstPassenger.setPickUp(setterItem.getPickUpPoint());
                        lstPassengers.add(lstPassenger);
                    }
                }
            }
        }

        // This common payload is the one serialized and returned at the end of the method.
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveShoppingCartBookingCommonXMLV1");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        // Every save uses the agent id of the first home entry, even for sub-agents, whose limit
        // check uses the parent id instead.
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setShoppingTransNo("0");
        payload.setCurrentDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
        Calendar cal = Calendar.getInstance();
        String strDate = (new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH)).format(cal.getTime());
        // This second assignment replaces the first, so the slash-separated
        // year/month/day/hour/minute string is what gets sent.
        payload.setCurrentDate(strDate);
        // Charges are sent as zero here; the charges from HandlerCreditCardCharges only affect
        // this payload through the IsPercentage flag set below.
        payload.setCreditCardCharges(0.0D);
        payload.setPaymentType("" + ModelCheckout.getInstance().getCurrentPaymentType());
        payload.setPrimaryMailId(ModelPassengerDetail.getInstance().getPrimaryEmailID());
        payload.setPrimaryMobileNo(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
        // Confirmed bookings send "0". Every path that sets confirm false sends "1": vouchers,
        // non-refundable credit bookings and card payments.
        if (ModelCheckout.getInstance().isConfirm()) {
            payload.setIsVouchered("0");
        } else {
            payload.setIsVouchered("1");
        }

        payload.setLocalCurrency(RaynaCurrencyManager.currentCurrency);
        payload.setLocalCurrencyFactor("" + RaynaCurrencyManager.currentCurrencyExchangeValue);
        payload.setHostCountry("");
        payload.setHostIp("");
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        // The agent-portal host is marked B2B and the staging tour-store host B2C; other hosts
        // leave these fields unset.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agent-portal.example")) {
            payload.setIsBothB2BB2C("1");
            payload.setIsB2C(false);
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            }
        } else if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.tour-store.example")) {
            payload.setIsBothB2BB2C("2");
            payload.setSubUserId("0");
            payload.setIsB2C(true);
        }

        // For the agent-portal host this settles the sub-user id: the login's sub-user id for
        // sub-users, otherwise "0".
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agent-portal.example")) {
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            } else {
                payload.setSubUserId("0");
            }
        }

        // Set by creditCard or creditLimit just before this flow starts.
        payload.setTotalAmount(ModelCheckout.getInstance().getTotalAmount());
        AppPreference appPreference = new AppPreference(this);
        appPreference.getUserName();
        // The same stored user id serves as both cart id and guest user id.
        String guestUserId = appPreference.getUserId();
        payload.setUserCartId(guestUserId);
        payload.setGuestUserId(guestUserId);
        payload.setLstPassenger(lstPassengers);
        payload.setLstHotelAllocation(ModelPassengerDetail.getInstance().getLstHotelAllocations());
        payload.setLstHotelCancel(ModelPassengerDetail.getInstance().getLstHotelCancelArrayList());
        payload.setLstRoomRateDetails(ModelPassengerDetail.getInstance().getLstRoomRateArrayList());
        payload.setLstTimeSlot(ModelPassengerDetail.getInstance().getLstTimeSlotList());
        payload.setDeviceId("0");
        // Hotel-search entries are sent only when the cart manager returns a hotel list; a null
        // list leaves the field unset.
        ArrayList<ShoppingCartHotelObject> shoppingCartHotelObjectList = ShoppingCartManger.getShoppingCartManager().getAllholtelpkgHotel();
        if (shoppingCartHotelObjectList != null) {
            List<HotelSearchlst> hotelSearchList = new ArrayList();

            for (ShoppingCartHotelObject hotelObject : shoppingCartHotelObjectList) {
                HotelSearchlst searchlst = new HotelSearchlst();
                searchlst.setAgentID("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                searchlst.setMappingId(hotelObject.getMappingId());
                // Cart dates are stored in FORMAT3 and re-formatted to FORMAT4 for the request.
                searchlst.setCheckInDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT4, DATE_FORMAT.FORMAT3, hotelObject.getStrCheckInDate()));
                searchlst.setCheckOutDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT4, DATE_FORMAT.FORMAT3, hotelObject.getStrCheckOutDate()));
                searchlst.setCityID(hotelObject.getCityId());
                searchlst.setCityName("");
                searchlst.setCountryCode(hotelObject.getHotelCity());
                searchlst.setCountryID(hotelObject.getXMLCountryId());
                searchlst.setCurrentDate(RaynaUtils.getDateString(DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
                searchlst.setHotelID(hotelObject.getHotelId());
                searchlst.setHotelType("available");
                searchlst.setIsAvailable(hotelObject.getBookingStatus());
                searchlst.setIsB2BOrB2C("0");
                searchlst.setIsMobile("1");
                // Rooms are attached only when the hotel has at least one room type; otherwise the
                // entry has no room list.
                if (hotelObject.getRoomTypeArrayList() != null && hotelObject.getRoomTypeArrayList().size() > 0) {
                    List<Room> roomList = new ArrayList();

                    for (RoomType roomType : hotelObject.getRoomTypeArrayList()) {
                        Room room = new Room();
                        room.setChild1Age("" + roomType.getChildAge1());
                        room.setChild2Age("" + roomType.getChildAge2());
                        room.setNoofAdults("" + roomType.getrNoOfAdults());
                        room.setNoOfChild("" + roomType.getrNoOfChild());
                        room.setRoomNo("" + roomType.getRoomNumber());
                        // Exactly one adult gives Single; any other count, including zero or
                        // three, gives Double.
                        if (roomType.getRNoOfAdults() == 1) {
                            room.setRoomType("Single");
                            room.setRoomName("Single");
                        } else {
                            room.setRoomType("Double");
                            room.setRoomName("Double");
                        }

                        roomList.add(room);
                    }

                    searchlst.setRooms(roomList);
                }

                searchlst.setNationality(hotelObject.getNationality());
                searchlst.setResidency(hotelObject.getNationality());
                searchlst.setStarEnd("5");
                searchlst.setStarStart("1");
                searchlst.setNoofNights("" + hotelObject.getNoofNights());
                // The list holds this same object, so the three setters after add still appear in
                // the request.
                hotelSearchList.add(searchlst);
                searchlst.setLocation("");
                searchlst.setHotelName("" + hotelObject.getHotelName());
                searchlst.setUserName("");
            }

            payload.setHotelSearch(hotelSearchList);
        }

        payload.setPaymentType("" + ModelCheckout.getInstance().getCurrentPaymentType());
        // The name is fixed, also for a paid card; the payment type (0 credit limit, 1 card) repeats
        // the value set above.
        payload.setPaymentTypeName("Credit Limit");
        // Sent so the backend prices the booking with the white-label rate category.
        payload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        payload.setIsPercentage(ModelCheckout.getInstance().getIsPercentage());
        commonPayload.setPayload(payload);
        return (new Gson()).toJson(commonPayload);
    }

    /**
     * Builds the list of payment options shown to the user from the white-label payment list,
     * filtered by refund rules and the agent's credit type.
     */
    private void loadPaymentOptions() {
        List<Payment> mPaymentsOptions = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment();
        List<Payment> aPayments = new ArrayList();
        // Filtering works on a copy, so removals leave the white-label list intact; the Payment
        // objects are shared, though, so the order change below does alter them.
        aPayments.addAll(mPaymentsOptions);

        int i;
        for(i = 0; i < aPayments.size(); ++i) {
            // An option with order 2 is moved to order 0.
            if (aPayments.get(i).getPayOderBy() == 2) {
                aPayments.get(i).setPayOderBy(0);
            }

            // Non-refundable bookings may not be paid by credit limit unless the agent may book within the cancellation deadline
            if (!ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne() && ModelCheckout.getInstance().isNonRefundable() && aPayments.get(i).getPayName().contains("Pay By Credit Limit")) {
                // Stepping i back rechecks the item that shifted into this slot. With [A, Credit
                // Limit, B], removing index 1 makes i 0, the loop raises it to 1, and B is checked
                // next.
                aPayments.remove(aPayments.get(i));
                --i;
                Log.d("non_refundable_diloug", "non refundable booking -  credit limit payment option removed");
            }
        }

        Log.d("non_refundable_diloug", "mPay options " + mPaymentsOptions.size());
        Log.d("non_refundable_diloug", "Actual Pay options " + aPayments.size());
        ArrayList<Payment> allowedPayments = new ArrayList();
        AdapterPaymentOptions paymentAdapter;
        // Only the agent-portal and concierge staging hosts get an adapter; for any other host the
        // list stays empty.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agent-portal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge-staging.tour-store.example")) {
            // Agents with credit type "Credit" see every remaining option; others lose any option
            // whose payment type is "0", which is the credit-limit type.
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCreditType().equalsIgnoreCase("Credit")) {
                paymentAdapter = new AdapterPaymentOptions(this, aPayments);
                this.listView.setAdapter(paymentAdapter);
            } else {
                // Agents without credit cannot use payment type "0"
                for(i = 0; i < aPayments.size(); ++i) {
                    if (!aPayments.get(i).getPaymentType().equalsIgnoreCase("0")) {
                        allowedPayments.add(aPayments.get(i));
                    }
                }

                paymentAdapter = new AdapterPaymentOptions(this, allowedPayments);
                this.listView.setAdapter(paymentAdapter);
            }
        }

    }

    /**
     * Starts card payment: payment type 1, confirm false, and the cart total taken before leaving
     * this screen.
     */
    public void creditCard() {
        ModelCheckout.getInstance().setConfirm(false);
        ModelCheckout.getInstance().setCurrentPaymentType(1);
        // The total is the plain sum of the five cart totals (tours, visas, hotels, package tours
        // and package hotels); card charges are not added here.
        double cartTotalAmount = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();
        ModelCheckout.getInstance().setTotalAmount(cartTotalAmount);
        Intent checkoutIntent;
        // The method chosen in onCreate decides the screen: card methods go to
        // CheckoutPaymentInfo, others to RaynaPaymentActivity. Both use request code 1.
        if (ModelCheckout.getInstance().getPaymentMethod().contains("Credit")) {
            checkoutIntent = new Intent(this, CheckoutPaymentInfo.class);
            this.startActivityForResult(checkoutIntent, 1);
        } else {
            checkoutIntent = new Intent(this, RaynaPaymentActivity.class);
            this.startActivityForResult(checkoutIntent, 1);
        }

    }

    /** A paid card (RaynaPaymentActivity's answer) is saved as the credit path saves, with payment type 1. */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from either payment screen saves the
        // booking. Because creditCard cleared the confirm flag, it is sent with IsVouchered "1".
        if (resultCode == RESULT_OK) {
            this.saveOnlineBooking(true);
        }
    }

    public void Cash() {
    }

    public void cashCollectedByDriver() {
    }

    /**
     * Starts credit-limit payment: payment type 0 and the same five-part cart total as creditCard,
     * then one of three paths.
     */
    public void creditLimit() {
        Log.d("test", "test Check credit Limit Dialoge");
        ModelCheckout.getInstance().setCurrentPaymentType(0);
        ModelCheckout.getInstance().setTotalAmount(ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice());
        // Non-refundable bookings skip the dialog and go straight to the balance check as
        // vouchered; the handler's non-refundable branch then saves without reading the voucher
        // number field, which is still null here.
        if (ModelCheckout.getInstance().isNonRefundable()) {
            ModelCheckout.getInstance().setConfirm(false);
            this.checkCreditLimit();
        } else if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
            this.openDialog();
        } else {
            // All other agents confirm directly, with no balance check.
            ModelCheckout.getInstance().setConfirm(true);
            this.saveOnlineBooking(true);
        }

    }

    /**
     * System back does not just close the screen; it restarts a home screen and clears the task.
     */
    public void onBackPressed() {
        this.finishPaymentActivity();
    }

    /**
     * Picks the home screen from the host: hosts other than agent-portal and concierge staging get
     * RaynaToursActivity. On those two hosts, tab-stand installs get RaynaToursActivity and all
     * others get ActivityHome.
     */
    private void finishPaymentActivity() {
        Intent intentHome;
        if (!ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agent-portal.example") && !ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge-staging.tour-store.example")) {
            intentHome = new Intent(this, RaynaToursActivity.class);
            // Together they start the home screen in a fresh task and drop the checkout stack, so
            // back cannot return to this screen.
            intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentHome);
        } else if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
            intentHome = new Intent(this, RaynaToursActivity.class);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentHome);
        } else {
            intentHome = new Intent(this, ActivityHome.class);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intentHome);
        }

    }

    /**
     * Handles the credit-limit answer. Handler() binds to the looper of the thread that creates
     * it; this one is created inside activity callbacks on the main thread, so it may show toasts
     * and read views.
     */
    private class HandlerCreditLimit extends Handler {
        private HandlerCreditLimit() {
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String)msg.obj;
            Log.d("non_refundable_diloug", "response:" + response);

            try {
                // The expected shape is an array whose first object holds a "CreditLimit" array;
                // only the first CreditLimit entry is used.
                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                Log.d("non_refundable_diloug", "jsonobject:" + jsonObject.toString());
                jsonArray = jsonObject.getJSONArray("CreditLimit");
                Log.d("non_refundable_diloug", "jsonarray:" + jsonArray.toString());
                List<CreditLimit> mCredit = Arrays.asList((new Gson()).fromJson(jsonArray.toString(), CreditLimit[].class));
                // An empty CreditLimit array does nothing, with no save and no message.
                if (mCredit.size() > 0) {
                    Log.d("non_refundable_diloug", "Available limit :" + mCredit.get(0).getAvailableLimit());
                    Double avlLimit = Double.parseDouble(mCredit.get(0).getAvailableLimit());
                    // The limit must be strictly positive and not below the cart total; a limit
                    // equal to the total passes. With a limit of 500 and a total of 500 the
                    // booking is saved; with 499.99 against 500 the warning shows.
                    if (avlLimit > 0.0D) {
                        double totalPrice = ModelCheckout.getInstance().getTotalAmount();
                        Log.d("non_refundable_diloug", "price:" + totalPrice);
                        if (avlLimit < totalPrice) {
                            Toasty.warning(ActivityPaymentOptions.this, "In your credit limit not enough balance", Toast.LENGTH_LONG).show();
                        } else if (ModelCheckout.getInstance().isNonRefundable()) {
                            ActivityPaymentOptions.this.saveOnlineBooking(true);
                        } else {
                            // The voucher path stores the number typed in the dialog as the agent
                            // reference; tour and adult hotel passengers then carry it in the
                            // payload.
                            ModelCheckout.getInstance().setConfirm(false);
                            ModelCheckout.getInstance().setAgentReferenceNo(ActivityPaymentOptions.this.EdtNumber.getText().toString());
                            ActivityPaymentOptions.this.saveOnlineBooking(true);
                        }
                    } else {
                        Toasty.warning(ActivityPaymentOptions.this, "In your credit limit not enough balance", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Handles the save-booking answer: on success it opens the booking detail, on failure it shows
     * the backend's description.
     */
    private class HandelerBookingResponse extends Handler {
        private HandelerBookingResponse() {
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String)msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status 1 means saved: the cart badge count resets to "0", and the booking
                    // detail opens with the returned reference number.
                    if (jsonObject.getInt("Status") == 1) {
                        Pref.getInstance(ActivityPaymentOptions.this).setShoppingCartCount("0");
                        // Finishing before starting the next activity is allowed; the new screen
                        // still launches.
                        ActivityPaymentOptions.this.finish();
                        Intent intent = new Intent(ActivityPaymentOptions.this, ActivityBookingDetail.class);
                        intent.putExtra("REF", jsonObject.getString("ReferenceNo"));
                        intent.putExtra("isfromPayment", true);
                        intent.putExtra("IS_FROM_MY_BOOKING", false);
                        ActivityPaymentOptions.this.startActivity(intent);
                        ModelHotelData.getInstance().setHotelData(null);
                        ActivityPaymentOptions.this.finish();
                    } else {
                        // Any status other than 1 shows the backend's Description and closes the
                        // screen. A missing Status or Description field throws and lands in the
                        // catch instead.
                        Toasty.error(ActivityPaymentOptions.this, jsonObject.getString("Description"), Toast.LENGTH_LONG).show();
                        ActivityPaymentOptions.this.finish();
                    }
                } catch (JSONException e) {
                    // A parse failure only logs, and the user stays on this screen.
                    Log.d("non_refundable_diloug", "booking failed " + e.toString());
                    e.printStackTrace();
                }
            } else {
                // A null response means no answer came; the screen stays open so the user can try
                // again.
                Toasty.error(ActivityPaymentOptions.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Handles the card-charges answer; a successful parse is the only path that fills the payment
     * option list.
     */
    private class HandlerCreditCardCharges extends Handler {
        private HandlerCreditCardCharges() {
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String)msg.obj;
            Log.d("non_refundable_diloug", "response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // With org.json, a missing field gives NaN for the charges and 0 for the
                    // percentage flag rather than throwing.
                    double charges = jsonObject.optDouble("CreditCardCharges");
                    int isPercentage = jsonObject.optInt("IsPercentage");
                    ModelCheckout.getInstance().setCreditCardCharges(charges);
                    ModelCheckout.getInstance().setIsPercentage(isPercentage);
                    // The options load only after the charges are stored, so the card path always
                    // finds them in ModelCheckout.
                    ActivityPaymentOptions.this.loadPaymentOptions();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With no answer the connection-failed screen opens and the option list stays
                // empty.
                ActivityPaymentOptions.this.startActivity(new Intent(ActivityPaymentOptions.this, ActivityConnectionFailed.class));
            }

        }
    }
}
