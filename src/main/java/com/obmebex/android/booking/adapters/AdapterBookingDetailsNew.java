/*
 * Binds a list of booking vouchers to list rows: each row shows one voucher, with one sub-view per
 * tour, visa or hotel booking inside it and a grand total of the bookings that are neither
 * cancelled nor rejected. getView chooses which action buttons and status messages each booking
 * shows from its service name, booking status, ticket flags and the voucher's cancellation
 * policies, and wires every button to a handler that captures the row position and booking index.
 * Most actions go to the hosting ActivityBookingDetail by casting the context, while view-voucher
 * and upload-documents hand the voucher over through the ModelVoucherDetailsNew singleton before
 * starting another screen. The remaining methods build dialogs: a policy list, two cancellation
 * dialogs that work out the refund from the first policy still open, and a send-by-mail form.
 * Model amounts are shown as they are when the local currency is AED and are otherwise divided by
 * the voucher's local currency factor.
 */
package com.obmebex.android.booking.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.Utils.UlTagHandler;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.booking.ActivityVoucherDetailNew;
import com.obmebex.android.booking.model.ModelVoucherDetailsNew;
import com.obmebex.android.booking.setters.SetterVoucher;
import com.obmebex.android.booking.setters.TourBookingList;
import com.obmebex.android.cancelationpolicy.setters.CancellationPolicy;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.visamodule.visauploaddocument.ActivityVisaUploadDocument;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A BaseAdapter whose rows are SetterVoucher items. getView reuses isRefundable and
 * autoReleaseDate as scratch values for each booking it binds, and showCancellationPolicy writes
 * currency and currencyFactor for getConvertedAmount to read. These fields therefore hold the last
 * value written rather than any one row's, and code that reads them must run after the step that
 * sets them.
 */
public class AdapterBookingDetailsNew extends BaseAdapter {

    /**
     * Log tag for the booking-status trace written in getView.
     */
    private static final String TAG = AdapterBookingDetailsNew.class.getSimpleName();

    /**
     * Used for inflation, resources, toasts and starting activities. The click handlers also cast
     * it to ActivityBookingDetail, so the adapter must be created with that activity as its
     * context, or a click throws ClassCastException.
     */
    private Context context;
    /**
     * Vouchers shown one per row. The constructor keeps the caller's reference, so getCount, the
     * totals array and every click handler read the caller's list directly, and changes to it show
     * on the next bind.
     */
    private ArrayList<SetterVoucher> list;
    private List<ResolveInfo> shareList;
    private Dialog dialog;
    /**
     * Set true only in the tour branch of getView, when the booking's payment flag is 0 and one of
     * the voucher's policies for that booking id charges 0. Every other path leaves the false
     * written at the top of the booking loop.
     */
    boolean isRefundable = false;
    /**
     * currency is written by showCancellationPolicy for getConvertedAmount. autoReleaseDate holds
     * the reformatted to-date of the booking's zero-charge policy and is read by the Confirmed
     * message later in the same pass of the booking loop.
     */
    private String currency, lastCancellationDate,autoReleaseDate;
    /**
     * Factor of the voucher whose policies were shown last; getConvertedAmount divides by it. It
     * is a boxed Double, so it must be set before any non-AED conversion, or unboxing the null
     * throws.
     */
    private Double currencyFactor;
    private boolean isFromPayment;

    /**
     * total amount per booking, shown as its grand total
     */
    private double[] totalAmount;

    /**
     * Keeps the list reference and sizes totalAmount from the list size at this moment. getView
     * indexes the array by position, so the list must not grow past this size while the adapter is
     * in use.
     */
    public AdapterBookingDetailsNew(Context context, ArrayList<SetterVoucher> listItems, boolean fromPayment) {
        this.context = context;
        this.list = listItems;
        isFromPayment = fromPayment;
        totalAmount = new double[getCount()];
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so ids follow list order rather than any booking identity.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds one voucher row. The outer view and its holder are reused across binds. For each
     * booking the loop adds to totalAmount[position], sets up a sub-view by service name, applies
     * status overrides in a fixed order (service branch, then Reject, then Confirmed, then status
     * colour), sets the price and attaches the click handlers. After the loop it writes the
     * converted grand total and the row heading.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        HolderVoucher holder;
        View v;
        // Inflates and looks up views only for a new row. Fonts are set here once because a
        // recycled row keeps them.
        if (view == null) {
            v = View.inflate(context, R.layout.item_booking_detail_new, null);
            holder = new HolderVoucher();
            v.setTag(holder);
            holder.grand_total_value1_tv = (TextView) v.findViewById(R.id.grand_total_value1_tv);
            holder.tour_heading_tv = (TextView) v.findViewById(R.id.tour_heading_tv);
            holder.voucher_heading_tv = (TextView) v.findViewById(R.id.voucher_heading_tv);
            holder.grand_total_heading1_tv = (TextView) v.findViewById(R.id.grand_total_heading1_tv);
            holder.tour_details_layout = (LinearLayout) v.findViewById(R.id.tour_details_layout);
            holder.linLayPriceDetailVoucher = (LinearLayout) v.findViewById(R.id.linLayPriceDetailVoucher);

            Fonts.getInstance().setTextViewFont(holder.voucher_heading_tv, 3);
            Fonts.getInstance().setTextViewFont(holder.grand_total_heading1_tv, 3);
            Fonts.getInstance().setTextViewFont(holder.grand_total_value1_tv, 3);
            Fonts.getInstance().setTextViewFont(holder.tour_heading_tv, 3);
            // A TextView scrolls a marquee ellipsize only while it is selected, so this enables
            // that for the heading if its layout uses marquee.
            holder.tour_heading_tv.setSelected(true);

        } else {
            v = view;
            // The holder was stored as the tag when the row was first inflated.
            holder = (HolderVoucher) v.getTag();
        }

        // Resets the total before summing; otherwise a recycled or re-bound row would add its
        // bookings again on top of the previous total.
        totalAmount[position] = 0;

        // Drops the booking sub-views of whatever voucher this row showed last. The loop below
        // adds one new sub-view per booking.
        holder.tour_details_layout.removeAllViews();
        for (int i = 0; i < list.get(position).getTourBookingList().size(); i++) {
            // The per-booking scratch values live in adapter fields, so they are cleared here.
            // Without this, a zero-charge match found for an earlier booking would make this one
            // look refundable and give it the earlier auto-release date.
            isRefundable = false;
            autoReleaseDate = "";
            // Every bind inflates a new sub-view with no parent, so each booking starts from the
            // layout's default visibilities. The code below therefore only switches parts on or
            // off and never has to undo another voucher's state. The sub-view is attached only
            // after it is fully configured.
            View innerSingleView = View.inflate(context, R.layout.item_voucher_tourdetail_new,
                    null);

            final TextView accountVerificationTV = (TextView) innerSingleView.findViewById(R.id.txtAccountVerification);
            LinearLayout linLayCommonBottomVoucherDetailsLL = (LinearLayout) innerSingleView.findViewById(R.id.linLayCommonBottomVoucherDetails);
            LinearLayout last_cancellation_date_layout = (LinearLayout) innerSingleView.findViewById(R.id.linLay_last_cancellation_date);
            TextView last_cancellation_date_tv = (TextView) innerSingleView.findViewById(R.id.last_cancellation_date);
            LinearLayout linLayTourVoucherDetails = (LinearLayout) innerSingleView.findViewById(R.id.linLayTourVoucherDetails);
            TableLayout item_layout = (TableLayout) innerSingleView.findViewById(R.id.item_layout);
            LinearLayout linLayVisaVoucherDetail = (LinearLayout) innerSingleView.findViewById(R.id.linLayVisaVoucherDetail);
            LinearLayout linLayHotelVoucherDetails = (LinearLayout) innerSingleView.findViewById(R.id.linLayHotelVoucherDetails);
            LinearLayout mainLayout = (LinearLayout) innerSingleView.findViewById(R.id.mainLayout);
            final ImageView imageVoucherDown = (ImageView) innerSingleView.findViewById(R.id.imageVoucherDown);
            final LinearLayout lastCancellationDateLayout = (LinearLayout) innerSingleView.findViewById(R.id.linLay_last_cancellation_date);
            final LinearLayout linLayBottomBarLL = (LinearLayout) innerSingleView.findViewById(R.id.linLayBottomBar);

            LinearLayout downloadPdfLayout = (LinearLayout) innerSingleView.findViewById(R.id.downloadPdfLayout);
            LinearLayout viewVoucherLayout = (LinearLayout) innerSingleView.findViewById(R.id.viewVoucherLayout);
            final LinearLayout voucherBookingLayout = (LinearLayout) innerSingleView.findViewById(R.id.voucherBookingLayout);
            final TextView downloadTicketNotTV = (TextView) innerSingleView.findViewById(R.id.downloadTicketNotTV);
            final LinearLayout linLayCommonTopVoucherDetailsLL = (LinearLayout) innerSingleView.findViewById(R.id.linLayCommonTopVoucherDetails);

            // The booking index is stored on the button as its tag. The button's click handler
            // reads it back to tell the details screen which booking of the voucher was tapped.
            viewVoucherLayout.setTag(i);

            TextView downloadPdfTV = (TextView) innerSingleView.findViewById(R.id.downloadPdfTV);
            TextView viewVoucherTV = (TextView) innerSingleView.findViewById(R.id.viewVoucherTV);
            TextView voucherBookingTV = (TextView) innerSingleView.findViewById(R.id.voucherBookingTV);
            TextView sendToMailTV = (TextView) innerSingleView.findViewById(R.id.sendToMailTV);

            TextView priceHeadingTV = (TextView) innerSingleView.findViewById(R.id.priceHeadingTV);
            TextView shareTV = (TextView) innerSingleView.findViewById(R.id.shareTV);
            TextView priceTV = (TextView) innerSingleView.findViewById(R.id.priceTV);

            TextView cancelBookingTV = (TextView) innerSingleView.findViewById(R.id.cancelBookingTV);
            final TextView txtUploadDoc = (TextView) innerSingleView.findViewById(R.id.txtUploadDoc);

            TextView bookingStatusTV = (TextView) innerSingleView.findViewById(R.id.bookingStatusTV);
            TextView downloadTicketTV = (TextView) innerSingleView.findViewById(R.id.downloadTicketTV);
            ImageView downloadTicketIV = (ImageView) innerSingleView.findViewById(R.id.downloadTicketIV);
            LinearLayout lytVisaUploadDoc = (LinearLayout) innerSingleView.findViewById(R.id.lytVisaUploadDoc);
            TextView bookingStatusHeadingTV = (TextView) innerSingleView.findViewById(R.id.bookingStatusHeadingTV);
            LinearLayout sendToMailLayout = (LinearLayout) innerSingleView.findViewById(R.id.sendToMailLayout);
            LinearLayout downloadTicketLayout = (LinearLayout) innerSingleView.findViewById(R.id.downloadTicketLayout);
            final LinearLayout shareLayout = (LinearLayout) innerSingleView.findViewById(R.id.shareLayout);
            TextView cancellation_policy_TV = (TextView) innerSingleView.findViewById(R.id.cancellation_policy_TV);
            Fonts.getInstance().setTextViewFont(accountVerificationTV, 2);
            cancellation_policy_TV.setTypeface(com.obmebex.android.obmebex.font.Fonts.getInstance().getTypeFace(context, 3));
            // The spinner drawable is started on every bind. Since the sub-view is new each time,
            // there is no earlier animation to stop.
            downloadTicketIV.setBackgroundResource(R.drawable.spin_animation);
            AnimationDrawable animationDrawable = (AnimationDrawable) downloadTicketIV.getBackground();
            animationDrawable.start();
            LinearLayout downloadTicketNotAvailableLayout = (LinearLayout) innerSingleView.findViewById(R.id.downloadTicketNotAvailableLayout);
            LinearLayout cancelBookingLayout = (LinearLayout) innerSingleView.findViewById(R.id.cancelBookingLayout);
            final LinearLayout cancellation_policy_layout = (LinearLayout) innerSingleView.findViewById(R.id.cancellation_policy_layout);
            final ImageView imgInfo = (ImageView) innerSingleView.findViewById(R.id.imgInfo);
            final View line010 = innerSingleView.findViewById(R.id.line010);

            // The header click below pairs 180 degrees with mainLayout visible and 360 with it
            // gone. This starting value assumes the layout begins with mainLayout visible.
            imageVoucherDown.setRotation(180f);
            item_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Each click toggles only this booking's body; the other bookings in the row
                    // keep their own state.
                    if (mainLayout.getVisibility() == View.VISIBLE) {

                        mainLayout.setVisibility(View.GONE);
                        imageVoucherDown.setRotation(360f);

                    } else {

                        mainLayout.setVisibility(View.VISIBLE);
                        imageVoucherDown.setRotation(180f);

                    }

                }
            });

            final TextView tourNameTV = (TextView) innerSingleView.findViewById(R.id.tour_name_tv);

            // Adds this booking to the row total unless its status equals "cancelled" in any case
            // or contains "Reject" in that exact case. For bookings of 100 (Vouchered), 50
            // (Cancelled) and 30 (Rejected), the total is 100. Amounts stay in model units and are
            // converted once after the loop.
            totalAmount[position] += (list.get(position).getTourBookingList().get(i).getBookingStatus()
                    .equalsIgnoreCase("cancelled") || list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject")) ? 0 : list.get(position).getTourBookingList().get(i).getTotalAmount();

            Log.d("non_refundable_diloug", "totalAmount[" + i + "]" + totalAmount[position]);

            /* visa and hotel details have their own layouts, everything else is shown as a tour */
            final int finalI = i;
            // The service name is compared ignoring case. finalI, set just above, is a final copy
            // of i, so the click handlers created in this pass and run later keep this booking's
            // index.
            if (list.get(position).getTourBookingList().get(i).getServiceName().equalsIgnoreCase("Visa")) {

                // Visa bookings swap the tour block for the visa block. They hide the infant row
                // with INVISIBLE, which keeps its space in the layout.
                linLayVisaVoucherDetail.setVisibility(View.VISIBLE);
                linLayTourVoucherDetails.setVisibility(View.GONE);
                innerSingleView.findViewById(R.id.lay_infant).setVisibility(View.INVISIBLE);

                // The upload-documents action shows only until the voucher reports its documents
                // as uploaded. Download and share are hidden for visas in both cases.
                if (!list.get(position).isDocumentUploaded()) {
                    lytVisaUploadDoc.setVisibility(View.VISIBLE);
                    downloadTicketLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                } else {
                    downloadTicketLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    lytVisaUploadDoc.setVisibility(View.GONE);
                }

                // From JELLY_BEAN_MR1 on, the relative setter puts the icon at the start edge,
                // which is the right edge in right-to-left layouts; older versions only have the
                // left-side setter. The heading belongs to the whole row, so the last visa or
                // hotel booking in the loop decides its icon.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    holder.tour_heading_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_vouchar_visa_20dp, 0, 0, 0);

                } else {
                    holder.tour_heading_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vouchar_visa_20dp, 0, 0, 0);
                }

                TextView txtVoucherVisaProcessingTypeHeading = (TextView) innerSingleView.findViewById(R.id.txtVoucherVisaProcessingTypeHeading);
                TextView txtVoucherVisaProcessingType = (TextView) innerSingleView.findViewById(R.id.txtVoucherVisaProcessingType);
                TextView txtVoucherVisaNationalityHeading = (TextView) innerSingleView.findViewById(R.id.txtVoucherVisaNationalityHeading);
                TextView txtVoucherVisaNationality = (TextView) innerSingleView.findViewById(R.id.txtVoucherVisaNationality);
                TextView txtVoucherTravelDateVisaHeading = (TextView) innerSingleView.findViewById(R.id.txtVoucherTravelDateVisaHeading);
                TextView txtVoucherPassangerDetailHeadin = (TextView) innerSingleView.findViewById(R.id.txtVoucherPassangerDetailHeadin);
                TextView txtVoucherPassangerDetail = (TextView) innerSingleView.findViewById(R.id.txtVoucherPassangerDetail);
                TextView txtVoucherTravelDateVisa = (TextView) innerSingleView.findViewById(R.id.txtVoucherTravelDateVisa);

                Fonts.getInstance().setTextViewFont(txtVoucherVisaProcessingTypeHeading, 3);
                Fonts.getInstance().setTextViewFont(txtVoucherVisaProcessingType, 2);
                Fonts.getInstance().setTextViewFont(txtVoucherVisaNationalityHeading, 3);
                Fonts.getInstance().setTextViewFont(txtVoucherVisaNationality, 2);
                Fonts.getInstance().setTextViewFont(txtVoucherPassangerDetailHeadin, 3);
                Fonts.getInstance().setTextViewFont(txtVoucherPassangerDetail, 2);
                Fonts.getInstance().setTextViewFont(txtVoucherTravelDateVisaHeading, 3);
                Fonts.getInstance().setTextViewFont(txtVoucherTravelDateVisa, 2);

                // Joins passenger names with a comma and a line break, so A and B give "A,\nB".
                // Both text views are set inside the loop, so with no passengers the names and the
                // travel date keep the layout's text. The date always comes from the voucher's
                // first booking, not from this one.
                String name = "";
                for (int i1 = 0; i1 < list.get(position).getPassengerDetails().size(); i1++) {
                    if (i1 == 0) {
                        name += list.get(position).getPassengerDetails().get(i1).getName();
                    } else {
                        name += (",\n") + list.get(position).getPassengerDetails().get(i1).getName();
                    }
                    txtVoucherPassangerDetail.setText(name);
                    txtVoucherTravelDateVisa.setText(list.get(position).getTourBookingList().get(0).getTravelDate());
                }

                // For visas, the room type, when present, is shown as the booking name; otherwise
                // the name view keeps the layout's text.
                if (list.get(position).getTourBookingList().get(i).getRoomType() != null) {
                    tourNameTV.setText(list.get(position).getTourBookingList().get(i).getRoomType());
                }
                txtVoucherVisaProcessingType.setText(list.get(position).getProcessingType());
                txtVoucherVisaNationality.setText(list.get(position).getNationality());

                // Visa bookings never offer cancellation from this screen.
                cancelBookingLayout.setVisibility(View.GONE);

            } else if (list.get(position).getTourBookingList().get(i).getServiceName().equalsIgnoreCase("Hotel")) {

                // Hotel branch. It makes the same icon choice as the visa branch, then shows only
                // the hotel block. Share and ticket download are hidden for every hotel booking.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    holder.tour_heading_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_voucher_hotel_20dp, 0, 0, 0);

                } else {
                    holder.tour_heading_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_voucher_hotel_20dp, 0, 0, 0);
                }

                shareLayout.setVisibility(View.GONE);
                downloadTicketLayout.setVisibility(View.GONE);
                linLayVisaVoucherDetail.setVisibility(View.GONE);
                linLayTourVoucherDetails.setVisibility(View.GONE);
                linLayHotelVoucherDetails.setVisibility(View.VISIBLE);

                innerSingleView.findViewById(R.id.lay_infant).setVisibility(View.INVISIBLE);

                TextView txtCheckInDate = (TextView) innerSingleView.findViewById(R.id.txtCheckInDate);
                TextView txtCheckInDate_value = (TextView) innerSingleView.findViewById(R.id.txtCheckInDate_value);
                TextView txtCheckOutDate = (TextView) innerSingleView.findViewById(R.id.txtCheckOutDate);
                TextView txtCheckoutDate_value = (TextView) innerSingleView.findViewById(R.id.txtCheckoutDate_value);
                TextView txtRoomType = (TextView) innerSingleView.findViewById(R.id.txtRoomType);
                TextView txtRoomType_value = (TextView) innerSingleView.findViewById(R.id.txtRoomType_value);
                TextView txtSupplierNo = (TextView) innerSingleView.findViewById(R.id.txtSupplierNo);
                TextView txtSupplierNo_value = (TextView) innerSingleView.findViewById(R.id.txtSupplierNo_value);
                TextView txtAdult = (TextView) innerSingleView.findViewById(R.id.txtAdult);
                TextView txtAdult_value = (TextView) innerSingleView.findViewById(R.id.txtAdult_value);
                TextView txtChild = (TextView) innerSingleView.findViewById(R.id.txtChild);
                TextView txtChild_value = (TextView) innerSingleView.findViewById(R.id.txtChild_value);
                TextView txtPassengers = (TextView) innerSingleView.findViewById(R.id.txtPassengers);
                TextView txtPassengers_value = (TextView) innerSingleView.findViewById(R.id.txtPassengers_value);

                Fonts.getInstance().setTextViewFont(txtCheckInDate, 3);
                Fonts.getInstance().setTextViewFont(txtCheckOutDate, 3);
                Fonts.getInstance().setTextViewFont(txtRoomType, 3);
                Fonts.getInstance().setTextViewFont(txtSupplierNo, 3);
                Fonts.getInstance().setTextViewFont(txtAdult, 3);
                Fonts.getInstance().setTextViewFont(txtChild, 3);
                Fonts.getInstance().setTextViewFont(txtPassengers, 3);

                Fonts.getInstance().setTextViewFont(txtCheckInDate_value, 2);
                Fonts.getInstance().setTextViewFont(txtCheckoutDate_value, 2);
                Fonts.getInstance().setTextViewFont(txtRoomType_value, 2);
                Fonts.getInstance().setTextViewFont(txtSupplierNo_value, 2);
                Fonts.getInstance().setTextViewFont(txtAdult_value, 2);
                Fonts.getInstance().setTextViewFont(txtChild_value, 2);
                Fonts.getInstance().setTextViewFont(txtPassengers_value, 2);

                // Only statuses containing "Voucher" or "Confirmed" search for a free-cancellation
                // policy. The test is case-sensitive, and "Vouchered" matches. Every other hotel
                // status loses view, PDF, mail and cancel.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Voucher") ||
                        list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Confirmed")) {

                    int flag = 0;
                    // Scans the voucher's policies for one that belongs to this booking and
                    // charges 0. The first hit sets flag to 1 and breaks, so flag ends at 1
                    // exactly when such a policy exists. A booking id that is not a number makes
                    // parseInt throw, and this branch has no catch.
                    for (int i1 = 0; i1 < list.get(position).getCancellationPolicy().size(); i1++) {

                        int bookingId = Integer.parseInt(list.get(position).getTourBookingList().get(i).getBookingId());

                        if (bookingId == list.get(position).getCancellationPolicy().get(i1).getBookingId() &&
                                list.get(position).getCancellationPolicy().get(i1).getCancellationAmount() == 0) /*Get auto refundable value & check whether it is having Cancellation amount 0 */ {

                            // The to-date feeds two values. It is reformatted for the
                            // last-cancellation line, and reformatted between the same two formats
                            // with " 18:00:00" appended for autoReleaseDate, which the Confirmed
                            // message shows later in this pass.
                            autoReleaseDate = list.get(position).getCancellationPolicy().get(i1).getToDate();
                            last_cancellation_date_tv.setText(context.getResources().getString(R.string.last_day_cancelation,
                                    RaynaUtils.DateStringManipulation(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, autoReleaseDate, 0, 0, 0, 0)));

                            autoReleaseDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, autoReleaseDate);
                            autoReleaseDate += " 18:00:00";

                            flag = 1;
                            // The date line shows only for statuses containing "Voucher". It is
                            // hidden again once a ticket of type "1" has been downloaded.
                            if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Voucher")) {
                                last_cancellation_date_layout.setVisibility(View.VISIBLE);
                            }
                            if (list.get(position).getTourBookingList().get(i).getTicketType() != null) {
                                if (list.get(position).getTourBookingList().get(i).getTicketType().equals("1") &&
                                        list.get(position).getTourBookingList().get(i).getIsTicketDownloded() == 1) {

                                    last_cancellation_date_layout.setVisibility(View.GONE);

                                }
                            }
                            break;
                        } else {
                            flag = 0;
                        }
                    }

                    // Hotel cancellation is offered only when a zero-charge policy exists. The
                    // click handler further limits it to the two supplier names it checks.
                    if (flag == 1) {
                        cancelBookingLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    viewVoucherLayout.setVisibility(View.GONE);
                    downloadPdfLayout.setVisibility(View.GONE);
                    sendToMailLayout.setVisibility(View.GONE);
                    cancelBookingLayout.setVisibility(View.GONE);
                }

                // Payment messages for hotels are rendered from inline HTML colours. Any other
                // status hides the message view. line010 is only ever turned on here, and in the
                // else it keeps the new sub-view's default.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                    accountVerificationTV.setText(Html.fromHtml("<font color=#C6493A>Payment Declined: </font> " +
                            "<font color=#000000>Your payment has been rejected by the bank and transaction declined, please " +
                            "try again with another card.</font> <br> <font color=#C6493A>Reason For Payment Declined: </font> " +
                            "<font color=#000000>You may need to that your card is enabled for international e-commerce.</font>"));
                    accountVerificationTV.setVisibility(View.VISIBLE);
                    line010.setVisibility(View.VISIBLE);
                } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Process")) {
                    accountVerificationTV.setText(Html.fromHtml("<font color=#C6493A>Payment Authentication in Process: </font><br/>" +
                            "<font color=#000000>The Payment is in process of Authentication and we are waiting approval from your bank, we will" +
                            " issue the voucher once the payment is verified</font>"));
                    accountVerificationTV.setVisibility(View.VISIBLE);
                    line010.setVisibility(View.VISIBLE);
                } else {
                    accountVerificationTV.setVisibility(View.GONE);
                }

                tourNameTV.setText(list.get(position).getTourBookingList().get(i).getProductName());
                txtCheckInDate_value.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(position).getTourBookingList().get(i).getTravelDate()));
                txtCheckoutDate_value.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(position).getTourBookingList().get(i).getCheckOutDate()));
                txtRoomType_value.setText(list.get(position).getTourBookingList().get(i).getRoomType());
                txtAdult_value.setText(String.valueOf(list.get(position).getAdult()));
                txtChild_value.setText(String.valueOf(list.get(position).getChildren()));
                // When the supplier reference is not "-", the two literal values compared here are
                // replaced by the voucher's own reference number, and anything else is shown as it
                // is. When the reference is "-", that "-" is shown unless the supplier name equals
                // the literal tested below, in which case the reference number is shown.
                if (!list.get(position).getSupplierRefNo().equalsIgnoreCase("-")) {
                    if (list.get(position).getSupplierRefNo().equalsIgnoreCase("Rayna Tours") || list.get(position).getSupplierRefNo().equalsIgnoreCase("oth")) {
                        txtSupplierNo_value.setText(list.get(position).getReferenceNo());
                    } else {
                        txtSupplierNo_value.setText(list.get(position).getSupplierRefNo());
                    }
                } else {
                    if (!list.get(position).getSupplierName().equalsIgnoreCase("OTH")) {
                        txtSupplierNo_value.setText(list.get(position).getSupplierRefNo());
                    } else {
                        txtSupplierNo_value.setText(list.get(position).getReferenceNo());
                    }
                }

                // Uses the same name join as the visa branch. A single passenger gives just that
                // name with no separator.
                String passangerName = "";
                for (int i1 = 0; i1 < list.get(position).getPassengerDetails().size(); i1++) {
                    if (i1 == 0) {
                        passangerName += list.get(position).getPassengerDetails().get(i1).getName();
                    } else {
                        passangerName += (",\n") + list.get(position).getPassengerDetails().get(i1).getName();
                    }

                    txtPassengers_value.setText(passangerName);


                }
            } else {

                // Tour branch, used for every service name other than Visa and Hotel. It shows the
                // tour block and the common bottom bar, with the infant row visible.
                linLayVisaVoucherDetail.setVisibility(View.GONE);
                linLayTourVoucherDetails.setVisibility(View.VISIBLE);
                linLayCommonBottomVoucherDetailsLL.setVisibility(View.VISIBLE);
                innerSingleView.findViewById(R.id.lay_infant).setVisibility(View.VISIBLE);

                TextView passengers_tv = (TextView) innerSingleView.findViewById(R.id.passengers_tv);
                TextView tour_date_tv = (TextView) innerSingleView.findViewById(R.id.tour_date_tv);
                TextView tour_option_tv = (TextView) innerSingleView.findViewById(R.id.tour_option_tv);
                tour_option_tv.setSelected(true);
                TextView transfer_type_name_tv = (TextView) innerSingleView.findViewById(R.id.transfer_type_name_tv);
                TextView adult_tv = (TextView) innerSingleView.findViewById(R.id.adult_tv);
                TextView child_tv = (TextView) innerSingleView.findViewById(R.id.child_tv);
                TextView infant_heading_tv = (TextView) innerSingleView.findViewById(R.id.infant_heading_tv);
                TextView infant_tv = (TextView) innerSingleView.findViewById(R.id.infant_tv);
                TextView supplier_reference_tv = (TextView) innerSingleView.findViewById(R.id.supplier_reference_tv);
                TextView passengers_heading_tv = (TextView) innerSingleView.findViewById(R.id.passenger_heading_tv);
                TextView tour_date_heading_tv = (TextView) innerSingleView.findViewById(R.id.tour_date_heading_tv);
                TextView tour_option_heading_tv = (TextView) innerSingleView.findViewById(R.id.tour_option_heading_tv);
                TextView transfer_type_heading_tv = (TextView) innerSingleView.findViewById(R.id.transfer_type_heading_tv);
                TextView adult_heading_tv = (TextView) innerSingleView.findViewById(R.id.adult_heading_tv);
                TextView child_heading_tv = (TextView) innerSingleView.findViewById(R.id.child_heading_tv);
                TextView supplier_reference_heading_tv = (TextView) innerSingleView.findViewById(R.id.supplier_reference_heading_tv);

                Fonts.getInstance().setTextViewFont(passengers_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(tour_date_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(tour_option_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(transfer_type_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(adult_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(child_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(supplier_reference_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(infant_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(downloadTicketNotTV, 3);

                Fonts.getInstance().setTextViewFont(adult_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(child_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(tourNameTV, 3);

                Fonts.getInstance().setTextViewFont(passengers_tv, 2);
                Fonts.getInstance().setTextViewFont(tour_date_tv, 2);
                Fonts.getInstance().setTextViewFont(tour_option_tv, 2);
                Fonts.getInstance().setTextViewFont(transfer_type_name_tv, 2);
                Fonts.getInstance().setTextViewFont(adult_tv, 2);
                Fonts.getInstance().setTextViewFont(child_tv, 2);
                Fonts.getInstance().setTextViewFont(supplier_reference_tv, 2);
                Fonts.getInstance().setTextViewFont(infant_tv, 2);

                Fonts.getInstance().setTextViewFont(supplier_reference_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(supplier_reference_tv, 2);
                Fonts.getInstance().setTextViewFont(transfer_type_name_tv, 2);
                Fonts.getInstance().setTextViewFont(transfer_type_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(last_cancellation_date_tv, 2);

                // Finished or pending statuses hide every ticket and voucher action. Of these,
                // only "On Request" can still offer cancellation, and only when a policy for this
                // booking charges 0; Cancelled and Completed never do.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled") ||
                        list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Completed") ||
                        list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("On Request")) {

                    downloadTicketLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    viewVoucherLayout.setVisibility(View.GONE);
                    lytVisaUploadDoc.setVisibility(View.GONE);
                    downloadPdfLayout.setVisibility(View.GONE);
                    sendToMailLayout.setVisibility(View.GONE);

                    boolean found = false;

                    if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("On Request")) {
                        // found becomes true at the first zero-charge policy with this booking id.
                        // parseInt runs for each policy and throws on a non-numeric booking id.
                        for (int i1 = 0; i1 < list.get(position).getCancellationPolicy().size(); i1++) {

                            int bookingId = Integer.parseInt(list.get(position).getTourBookingList().get(i).getBookingId());

                            if (bookingId == list.get(position).getCancellationPolicy().get(i1).getBookingId()){
                                if(list.get(position).getCancellationPolicy().get(i1).getCancellationAmount() == 0  || list.get(position).getCancellationPolicy().get(i1).getCancellationAmount() == 0){
                                   found = true;
                                   break;
                                }
                            }

                        }

                        if (found) {
                            cancelBookingLayout.setVisibility(View.VISIBLE);
                        } else {
                            cancelBookingLayout.setVisibility(View.GONE);
                        }
                    } else {
                        cancelBookingLayout.setVisibility(View.GONE);
                    }


                } else {
                    // Any exception in the status logic below, such as parseInt on a non-numeric
                    // booking id, is printed and the rest of this block is skipped. The sub-view
                    // is then left partly configured instead of failing the whole row.
                    try {
                        // A payment flag of 0 takes the ticket and refund path. Otherwise barcode
                        // types 1 and 2 show a payment message, and any other combination hides
                        // the message and all ticket actions.
                        if (list.get(position).getTourBookingList().get(i).getIspaymentverified() == 0) {

                            // Runs the same zero-charge search as the hotel branch, but stores the
                            // outcome in isRefundable. Because of the break, a charging policy can
                            // only set false before a match, so the result is true exactly when a
                            // zero-charge policy exists for this booking.
                            for (int i1 = 0; i1 < list.get(position).getCancellationPolicy().size(); i1++) {

                                if (Integer.parseInt(list.get(position).getTourBookingList().get(i).getBookingId()) == list.get(position).getCancellationPolicy().get(i1).getBookingId()) {
                                    if (list.get(position).getCancellationPolicy().get(i1).getCancellationAmount() == 0 ||
                                            list.get(position).getCancellationPolicy().get(i1).getCancellationAmount() == 0.00) {

                                        // Here the to-date is read with a different format pair
                                        // than in the hotel branch, and the line and
                                        // autoReleaseDate use different helpers.
                                        autoReleaseDate = list.get(position).getCancellationPolicy().get(i1).getToDate();
                                        last_cancellation_date_tv.setText(context.getResources().getString(R.string.last_day_cancelation,
                                                RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15_12Format, RaynaUtils.DATE_FORMAT.FORMAT16, autoReleaseDate)));
                                        // The date passed on is the policy to-date, reformatted
                                        // and shifted by -4 in the last offset argument.
                                        autoReleaseDate = RaynaUtils.DateStringManipulation(RaynaUtils.DATE_FORMAT.FORMAT15_12Format,
                                                RaynaUtils.DATE_FORMAT.FORMAT16, autoReleaseDate, 0, 0, 0, -4);
                                        // isRefundable is reset for each booking; the share handler
                                        // receives this booking's value.
                                        isRefundable = true;

                                        // Uses the same visibility rule as the hotel branch: shown
                                        // for "Voucher" statuses, and hidden once a ticket of type
                                        // "1" has been downloaded.
                                        if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Voucher")) {
                                            last_cancellation_date_layout.setVisibility(View.VISIBLE);
                                        }
                                        if (list.get(position).getTourBookingList().get(i).getTicketType() != null) {
                                            if (list.get(position).getTourBookingList().get(i).getTicketType().equals("1") &&
                                                    list.get(position).getTourBookingList().get(i).getIsTicketDownloded() == 1) {

                                                last_cancellation_date_layout.setVisibility(View.GONE);

                                            }
                                        }
                                        break;
                                    } else {

                                        isRefundable = false;
                                    }
                                }

                            }

                            // A ticket type other than "0" shows the top details. Download and
                            // share then depend on availability: a ticket-not-available flag of 1
                            // replaces them with the not-available notice, which opens a dialog
                            // when tapped.
                            if (list.get(position).getTourBookingList().get(i).getTicketType() != null) {

                                // ticket type "0" has no downloadable ticket
                                if (!list.get(position).getTourBookingList().get(i).getTicketType().equals("0")) {

                                    linLayCommonTopVoucherDetailsLL.setVisibility(View.VISIBLE);

                                    if (list.get(position).getTourBookingList().get(i).getTicketNotAvialabel() == 1) {
                                        downloadTicketNotAvailableLayout.setVisibility(View.VISIBLE);
                                        downloadTicketLayout.setVisibility(View.GONE);
                                        shareLayout.setVisibility(View.GONE);
                                    } else {
                                        downloadTicketLayout.setVisibility(View.VISIBLE);
                                        shareLayout.setVisibility(View.VISIBLE);
                                        downloadTicketNotAvailableLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    downloadTicketLayout.setVisibility(View.GONE);
                                    downloadTicketNotAvailableLayout.setVisibility(View.GONE);
                                    shareLayout.setVisibility(View.GONE);
                                }

                                // A refundable booking of ticket type "1" can be cancelled only
                                // until its ticket is downloaded; after that, both the policy link
                                // and cancel are hidden. Other ticket types stay cancellable while
                                // refundable. When the booking is not refundable, cancel keeps its
                                // layout default.
                                if (isRefundable) {

                                    if (list.get(position).getTourBookingList().get(i).getTicketType().equals("1")) {

                                        if (list.get(position).getTourBookingList().get(i).getIsTicketDownloded() == 0) {
                                            cancelBookingLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            cancellation_policy_layout.setVisibility(View.GONE);
                                            cancelBookingLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        cancelBookingLayout.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {

                                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Confirmed") && isRefundable) {
                                    cancelBookingLayout.setVisibility(View.VISIBLE);
                                }

                                downloadTicketLayout.setVisibility(View.GONE);
                                shareLayout.setVisibility(View.GONE);
                                downloadTicketNotAvailableLayout.setVisibility(View.GONE);
                            }
                        } else if (list.get(position).getTourBookingList().get(i).getBarcodeType() == 1 ||
                                list.get(position).getTourBookingList().get(i).getBarcodeType() == 2) {

                            accountVerificationTV.setVisibility(View.VISIBLE);

                            String text = "";
                            if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                                text = "<font color=#C6493A>Payment Declined: </font> " +
                                        "<font color=#000000>Your payment has been rejected by the bank and transaction declined, please " +
                                        "try again with another card.</font> <br/> <font color=#C6493A>Reason For Payment Declined: </font> " +
                                        "<font color=#000000>You may need to that your card is enabled for international e-commerce.</font>";

                            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Process")) {

                                text = "<font color=#C6493A>Payment Authentication in Process: </font> "
                                        + "<font color=#000000>The Payment is in process of Authentication and we are waiting approval from your bank, we will issue the voucher once the payment is verified</font>";
                            }

                            linLayCommonTopVoucherDetailsLL.setVisibility(View.GONE);
                            accountVerificationTV.setText(Html.fromHtml(text));
                            line010.setVisibility(View.VISIBLE);
                            downloadTicketLayout.setVisibility(View.GONE);
                            shareLayout.setVisibility(View.GONE);
                            downloadTicketNotAvailableLayout.setVisibility(View.GONE);
                        } else {
                            accountVerificationTV.setVisibility(View.GONE);
                            line010.setVisibility(View.GONE);
                            downloadTicketLayout.setVisibility(View.GONE);
                            shareLayout.setVisibility(View.GONE);
                            downloadTicketNotAvailableLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.i(TAG, "Booking Status :: " + list.get(position).getTourBookingList().get(i).getBookingStatus());

                // Matches only the exact string " In Queue", with its leading space and case. It
                // runs after the status blocks above, so it replaces their message and makes
                // cancel visible whatever they decided.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equals(" In Queue")) {
                    linLayCommonTopVoucherDetailsLL.setVisibility(View.GONE);
                    accountVerificationTV.setVisibility(View.VISIBLE);
                    accountVerificationTV.setText(Html.fromHtml("<font color=#C6493A>In Queue: </font> "
                            + "<font color=#000000>The supplier allows booking 90 days prior to the tour date, you can download the voucher 90 days prior.</font>"));
                    cancelBookingLayout.setVisibility(View.VISIBLE);

                }

                // tourNameTV and tour_option_tv both show the product name.
                tourNameTV.setText(list.get(position).getTourBookingList().get(i).getProductName());
                passengers_tv.setText(list.get(position).getPassengerName());
                tour_date_tv.setText(RaynaUtils.displayDate(list.get(position).getTourBookingList().get(i).getTravelDate()));
                tour_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(position).getTourBookingList().get(i).getTravelDate()));
                tour_option_tv.setText(list.get(position).getTourBookingList().get(i).getProductName());
                transfer_type_name_tv.setText(list.get(position).getTourBookingList().get(i).getTransferType());
                adult_tv.setText(String.valueOf(list.get(position).getAdult()));
                child_tv.setText(String.valueOf(list.get(position).getChildren()));
                infant_tv.setText(String.valueOf(list.get(position).getInfant()));

                // Bookings from an XML supplier show the agent voucher number only for the
                // statuses Vouchered, " In Queue" (with its space) or Cancelled, compared ignoring
                // case, and "-" otherwise. All other bookings show a fixed label.
                if (list.get(position).getTourBookingList().get(i).getIsXMLSupplier()) {
                    if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Vouchered") ||
                            list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase(" In Queue") ||
                            list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                        supplier_reference_tv.setText(list.get(position).getTourBookingList().get(i).getAgentVoucherNo());

                    } else {
                        supplier_reference_tv.setText("-");
                    }

                } else {
                    supplier_reference_tv.setText("Example Travel");
                }

                // Comes last in the tour branch, so a declined payment overrides everything set
                // above: its message, the hidden top details and the hidden ticket actions.
                if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                    accountVerificationTV.setText(Html.fromHtml("<font color=#C6493A>Payment Declined: </font> " +
                            "<font color=#000000>Your payment has been rejected by the bank and transaction declined, please " +
                            "try again with another card.</font> <br/> <font color=#C6493A>Reason For Payment Declined: </font> " +
                            "<font color=#000000>You may need to that your card is enabled for international e-commerce.</font>"));
                    accountVerificationTV.setVisibility(View.VISIBLE);
                    linLayCommonTopVoucherDetailsLL.setVisibility(View.GONE);
                    line010.setVisibility(View.VISIBLE);
                    downloadTicketLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    downloadTicketNotAvailableLayout.setVisibility(View.GONE);
                }

            }

            // The checks from here on apply to every service. A status containing "Reject"
            // replaces any message with a bulleted list rendered through UlTagHandler and
            // recolours the text. The colour change stays on this sub-view only, since the next
            // bind inflates a new one.
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject")) {
                linLayCommonTopVoucherDetailsLL.setVisibility(View.GONE);
                accountVerificationTV.setVisibility(View.VISIBLE);
                accountVerificationTV.setText(Html.fromHtml("&#8226; BOOKING REJECTED: The booking can be REJECTED due to Following Reasons." +
                        "<br/>&#8226; Price Change, Allocation not available, Stop sales at last minute, Inventory sold out, Session timed out.", null, new UlTagHandler()));
                accountVerificationTV.setTypeface(com.obmebex.android.obmebex.font.Fonts.getInstance().getTypeFace(context, 2));
                accountVerificationTV.setTextColor(Color.parseColor("#e66b00"));
                line010.setVisibility(View.VISIBLE);
            }

            // Any status containing "Confirmed" shows the voucher action for user types other than
            // SubAgent (any case), and for sub-agents that have voucher permission. A sub-agent
            // without permission does not get it switched on. View, PDF, mail, download and share
            // are then hidden, and the auto-release message is written.
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Confirmed")) {

                if (!ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent") ||
                        ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
                    voucherBookingLayout.setVisibility(View.VISIBLE);
                }
                accountVerificationTV.setVisibility(View.VISIBLE);
                viewVoucherLayout.setVisibility(View.GONE);
                downloadPdfLayout.setVisibility(View.GONE);
                sendToMailLayout.setVisibility(View.GONE);
                downloadTicketLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);


                // autoReleaseDate is reset for each booking and set only by a zero-charge policy
                // match above, so it is empty without one.
                accountVerificationTV.setText(Html.fromHtml("<font color=#ff0000>&#8226; Auto Release: " +
                        "Your booking will be auto released, if you do not voucher before: " + autoReleaseDate +
                        "</font><br><br><font color=#e66b00>&#8226; Rate & Availability is Blocked but exchange rate is not blocked for confirmed booking" +
                        "</font><br><br><font color=#e66b00>&#8226; We recommend to Voucher instantly. Real time exchange rate will be applicable against AED at the time of vouchering</font>", null, new UlTagHandler()));

                line010.setVisibility(View.VISIBLE);
            }

            Fonts.getInstance().setTextViewFont(downloadPdfTV, 3);
            Fonts.getInstance().setTextViewFont(viewVoucherTV, 3);
            Fonts.getInstance().setTextViewFont(voucherBookingTV, 3);
            Fonts.getInstance().setTextViewFont(sendToMailTV, 3);
            Fonts.getInstance().setTextViewFont(downloadTicketTV, 3);
            Fonts.getInstance().setTextViewFont(shareTV, 3);

            Fonts.getInstance().setTextViewFont(bookingStatusHeadingTV, 3);
            Fonts.getInstance().setTextViewFont(priceHeadingTV, 3);

            Fonts.getInstance().setTextViewFont(cancelBookingTV, 3);

            Fonts.getInstance().setTextViewFont(bookingStatusTV, 3);
            Fonts.getInstance().setTextViewFont(priceTV, 2);
            Fonts.getInstance().setTextViewFont(bookingStatusHeadingTV, 3);
            // Shows the raw status, then colours it; the first matching case wins. Statuses that
            // match no case fall back to the completed colour.
            bookingStatusTV.setText(list.get(position).getTourBookingList().get(i).getBookingStatus());

            if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Confirmed")) {

                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusConfirmed));

            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled")) {

                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusCancelled));

            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Vouchered")) {

                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusVouchered));

            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Process") ||
                    list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("In Progress")) {

                // For in-process statuses, the colour depends on the service. An exact "City Tour"
                // uses the completed colour; an exact "Visa" also replaces the text with the
                // application-in-process string; all other services use the application colour.
                if (list.get(position).getTourBookingList().get(i).getServiceName().equals("City Tour")) {

                    bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusCompleted));

                } else if (list.get(position).getTourBookingList().get(i).getServiceName().equals("Visa")) {

                    bookingStatusTV.setText(context.getResources().getString(R.string.application_in_process));
                    bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusApplicationInProcess));
                } else {
                    bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusApplicationInProcess));
                }

            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Completed")) {

                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusCompleted));

            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {

                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusPaymentDecline));

            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase(" In queue")) {
                // Reached only for " In queue", with its leading space, compared ignoring case.
                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusInQueue));

            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject")) {

                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusReject));

            } else if (list.get(position).getTourBookingList().get(i).getBookingStatus().contains("On Request")) {

                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusOnRequest));

            } else {

                bookingStatusTV.setTextColor(context.getResources().getColor(R.color.statusCompleted));

            }


            // Cancelled, rejected and declined bookings hide the policy link. Elsewhere it keeps
            // its layout default unless the ticket-type "1" case above hid it.
            if (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("cancelled") ||
                    list.get(position).getTourBookingList().get(i).getBookingStatus().contains("Reject") ||
                    list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                cancellation_policy_layout.setVisibility(View.GONE);
            }

            // Per-booking price: 0 for cancelled or rejected bookings. Otherwise it is the total,
            // divided by the voucher's local currency factor unless the local currency is AED in
            // any case. A total of 367 in USD at factor 3.67 gives 100; a factor of 0 would give
            // Infinity.
            double amount = (list.get(position).getTourBookingList().get(i).getBookingStatus().equalsIgnoreCase("cancelled")
                    || list.get(position).getTourBookingList().get(i).getBookingStatus()
                    .contains("Reject"))
                    ? 0 :
                    (!list.get(position).getLocalCurrency().equalsIgnoreCase("AED")) ?
                        list.get(position).getTourBookingList().get(i).getTotalAmount() / list.get(position).getLocalCurrencyFactor() :
                        list.get(position).getTourBookingList().get(i).getTotalAmount();

            priceTV.setText(list.get(position).getLocalCurrency() + " " + RaynaUtils.displayCurrency(amount));
            // The sub-view is added only after every text and visibility change above, so it
            // enters the row fully configured.
            holder.tour_details_layout.addView(innerSingleView);


            // Passes the whole voucher and the tapped booking index to the details screen through
            // the ModelVoucherDetailsNew singleton; the intent itself carries no extras.
            viewVoucherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelVoucherDetailsNew.getInstance().setSetterVoucher(list.get(position));
                    ModelVoucherDetailsNew.getInstance().setPositionOfSelcetdVoucher((int) v.getTag());
                    Intent intent = new Intent(context, ActivityVoucherDetailNew.class);
                    context.startActivity(intent);

                }
            });


            // Vouchering goes through the activity's dialog. It passes the booking id, the service
            // name, the total as a string (150.0 becomes "150.0"), the reference number, the combo
            // flag and a constant false.
            voucherBookingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                     // A voucher counts as a combo when its combo name is neither null nor empty.
                     final boolean isCombo = list.get(position).getComboName() != null && !list.get(position).getComboName().equalsIgnoreCase("");

                    /*hotels can only be vouchered for the suppliers OTH and darina*/
                    if (list.get(position).getTourBookingList().get(finalI).getServiceName().equalsIgnoreCase("Hotel")){

                        if (list.get(position).getSupplierName().equalsIgnoreCase("OTH") || list.get(position).getSupplierName().equalsIgnoreCase("darina")){

                            ((ActivityBookingDetail) context).voucherBookingDialog(list.get(position).getTourBookingList().get(finalI).getBookingId(),
                                    list.get(position).getTourBookingList().get(finalI).getServiceName(),
                                    list.get(position).getTourBookingList().get(finalI).getTotalAmount()+"",
                                    list.get(position).getReferenceNo(),
                                    isCombo,false);

                        } else {
                            // Hotels from any other supplier only get a toast.
                            Toast.makeText(context, "You have not allow to Voucher this booking",Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        ((ActivityBookingDetail)context).voucherBookingDialog(list.get(position).getTourBookingList().get(finalI).getBookingId(),
                                list.get(position).getTourBookingList().get(finalI).getServiceName(),
                                list.get(position).getTourBookingList().get(finalI).getTotalAmount()+"",
                                list.get(position).getReferenceNo(),
                                isCombo,false);
                    }

                }
            });

            // The not-available notice only opens the activity's dialog.
            downloadTicketNotAvailableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityBookingDetail) context).showTicketNotAvailableDialog();
                }
            });

            // Passes to the activity's checkStoragePermission the booking id, parsed to an int at
            // click time, along with the ticket flags, combo id and ticket counts of the booking
            // captured by finalI.
            downloadTicketLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((ActivityBookingDetail) context).checkStoragePermission(list.get(position).getReferenceNo(),
                            Integer.parseInt(list.get(position).getTourBookingList().get(finalI).getBookingId()),
                            list.get(position).getTourBookingList().get(finalI).getIsTicketDownloded(),
                            list.get(position).getTourBookingList().get(finalI).getComboId(),
                            list.get(position).getTourBookingList().get(finalI).getTicketType(),
                            list.get(position).getTourBookingList().get(finalI).getTicketCountList(),
                            list.get(position).getTourBookingList().get(finalI).getIsgenraltypeticket());

                }
            });

            // The next booking in this loop overwrites the field, so its current value is copied
            // into a final local here. The share handler passes this copy as its last argument.
            final boolean refundable = isRefundable;
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((ActivityBookingDetail) context).checkSharePdfDownloaded(list.get(position).getReferenceNo(),
                            Integer.parseInt(list.get(position).getTourBookingList().get(finalI).getBookingId()),
                            list.get(position).getTourBookingList().get(finalI).getIsTicketDownloded(),
                            list.get(position).getTourBookingList().get(finalI).getComboId(),
                            list.get(position).getTourBookingList().get(finalI).getTicketType(),
                            list.get(position).getTourBookingList().get(finalI).getTicketCountList(),
                            list.get(position).getTourBookingList().get(finalI).getIsgenraltypeticket(),
                            refundable);
                }
            });

            // Like view-voucher, the upload screen receives the voucher only through the
            // singleton.
            lytVisaUploadDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("non_refundable_diloug","upload document");
                    ModelVoucherDetailsNew.getInstance().setSetterVoucher(list.get(position));
                    Intent intent = new Intent(context, ActivityVisaUploadDocument.class);
                    context.startActivity(intent);
                }
            });

            // Cancellation follows the same split as vouchering. Hotels open the hotel dialog with
            // this booking's total and id, but only for the two supplier names checked here, and
            // get a toast otherwise. Every other service opens the tour dialog with the booking
            // object itself.
            cancelBookingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (list.get(position).getTourBookingList().get(finalI).getServiceName().equalsIgnoreCase("Hotel")){

                        if (list.get(position).getSupplierName().equalsIgnoreCase("OTH") || list.get(position).getSupplierName().equalsIgnoreCase("darina")){

                            openCanelBookingDialogHotel(list.get(position),list.get(position).getTourBookingList().get(finalI).getTotalAmount(), list.get(position).getTourBookingList().get(finalI).getBookingId());

                        } else {
                            Toast.makeText(context, "You have not allow to Cancel this booking",Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        openCanelBookingDialog(list.get(position), list.get(position).getTourBookingList().get(finalI));

                    }

                }
            });

            // Downloads the voucher PDF through the activity, passing an empty string as the last
            // argument.
            downloadPdfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((ActivityBookingDetail) context).checkStoragePermissionPdf(list.get(position).getReferenceNo(),
                            list.get(position).getTourBookingList().get(finalI).getBookingId(),
                            list.get(position).getTourBookingList().get(finalI).getTicketType(),
                            "");

                }
            });

            // Opens the mail dialog with the voucher's email as the sender and the product name
            // for the subject.
            sendToMailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendByMailDialog(list.get(position).getReferenceNo(),
                            list.get(position).getTourBookingList().get(finalI).getBookingId(),
                            list.get(position).getTourBookingList().get(finalI).getTicketType(),
                            list.get(position).getEmail(),
                            list.get(position).getTourBookingList().get(finalI).getProductName());

                }
            });

            // Collects only this booking's policies from the voucher-wide list. The dialog is
            // titled with the combo name, or with the product name when the combo name is null or
            // empty.
            cancellation_policy_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<CancellationPolicy> tempList = new ArrayList<CancellationPolicy>();
                    for (int j = 0; j < list.get(position).getCancellationPolicy().size(); j++) {
                        if (Integer.parseInt(list.get(position).getTourBookingList().get(finalI).getBookingId()) ==
                                list.get(position).getCancellationPolicy().get(j).getBookingId()) {
                            tempList.add(list.get(position).getCancellationPolicy().get(j));
                        }

                    }

                    showCancellationPolicy(tempList, list.get(position), list.get(position).getTourBookingList().get(finalI),
                            (list.get(position).getComboName() == null || list.get(position).getComboName().isEmpty()) ? list.get(position).getTourBookingList().get(finalI).getProductName() : list.get(position).getComboName());
                }
            });

        }

        // Converts the summed booking amounts once, using the same rule as the per-booking price;
        // 734 at factor 3.67 shows 200.
        double grandTotal = (!list.get(position).getLocalCurrency().equalsIgnoreCase("AED")) ? totalAmount[position] / list.get(position).getLocalCurrencyFactor() : totalAmount[position];

        holder.grand_total_value1_tv.setText(list.get(position).getLocalCurrency() + " " + RaynaUtils.displayCurrency(grandTotal));

        // The heading prefers the combo name, then the first booking's product name. With neither,
        // the text is left as it was.
        if (list.get(position).getComboName() != null && !list.get(position).getComboName().equalsIgnoreCase("")) {
            holder.tour_heading_tv.setText(list.get(position).getComboName());
        } else if (list.get(position).getTourBookingList().size() > 0)
            holder.tour_heading_tv.setText(list.get(position).getTourBookingList().get(0).getProductName());

        return v;
    }

    /**
     * Outer-row views, looked up once at inflation and reused through the row's tag. Per-booking
     * views are not cached here because they are recreated on every bind.
     */
    private class HolderVoucher {

        private TextView tour_heading_tv, grand_total_value1_tv, grand_total_heading1_tv, voucher_heading_tv;
        private LinearLayout tour_details_layout, linLayPriceDetailVoucher;
    }


    /**
     * Shows the given booking's policies in a dialog. The parameter list shadows the adapter's
     * voucher list, so inside this method list means the policies. It first stores the voucher's
     * currency and factor in the fields getConvertedAmount reads, so those two assignments must
     * stay before the loop.
     */
    private void showCancellationPolicy(final ArrayList<CancellationPolicy> list, SetterVoucher setterVoucher, final TourBookingList tb, String tourName) {


        currency = setterVoucher.getLocalCurrency();
        currencyFactor = setterVoucher.getLocalCurrencyFactor();

        View root = View.inflate(context, R.layout.custom_dialog_new,
                null);
        TextView dialog_header = (TextView) root.findViewById(R.id.dialog_header);
        LinearLayout container_for_view = (LinearLayout) root.findViewById(R.id.container_for_view);
        TextView btnDialogCancle = (TextView) root.findViewById(R.id.btnDialogCancle);
        TextView btnDialogOk = (TextView) root.findViewById(R.id.btnDialogOk);
        btnDialogOk.setVisibility(View.VISIBLE);
        btnDialogCancle.setVisibility(View.GONE);
        ImageView img_close_cancelPolicy = (ImageView) root.findViewById(R.id.img_close_cancelPolicy);

        dialog_header.setText("Cancellation Policy");

        // This section holds the tour heading and every policy row. With an empty policy list,
        // only the heading appears.
        View root1 = View.inflate(context, R.layout.layout_list_item_cancellation_charges, null);
        TextView tour_heading_tv = (TextView) root1.findViewById(R.id.tour_heading_tv);
        Fonts.getInstance().setTextViewFont(tour_heading_tv, 3);
        LinearLayout cancellationLayout = (LinearLayout) root1.findViewById(R.id.cancellationLayout);
        tour_heading_tv.setText(tourName);
        for (int i = 0; i < list.size(); i++) {

            // Each policy gets its own row in one of three styles, chosen by the same tests for
            // every row. Combo vouchers show the product name and the from and to dates. City
            // tours (any case) show the dates but no name. All other services show a single "from
            // TO to" line.
            View root2 = View.inflate(context, R.layout.layout_item_cancellation_charges, null);
            LinearLayout lay_policy = (LinearLayout) root2.findViewById(R.id.lay_policy);
            LinearLayout lay_policy_forTour = (LinearLayout) root2.findViewById(R.id.lay_policy_forTour);
            View dotted_seperater = root2.findViewById(R.id.dotted_seperater);

            lay_policy.setVisibility(View.VISIBLE);
            lay_policy_forTour.setVisibility(View.GONE);

            TextView cancellation_date_tv = (TextView) root2.findViewById(R.id.cancellation_date_tv);
            TextView cancellation_amount_tv = (TextView) root2.findViewById(R.id.cancellation_amount_tv);

            TextView cancellation_date_tv_fromTour = (TextView) root2.findViewById(R.id.cancellation_date_tv_fromTour);
            TextView cancellation_date_tv_toTour = (TextView) root2.findViewById(R.id.cancellation_date_tv_toTour);
            TextView cancellation_date_tv_Tour = (TextView) root2.findViewById(R.id.cancellation_date_tv_Tour);
            TextView cancellation_amount_tv_forTour = (TextView) root2.findViewById(R.id.cancellation_amount_tv_forTour);
            TextView tourNameTV = (TextView) root2.findViewById(R.id.tourNameTV);

            Fonts.getInstance().setTextViewFont(cancellation_date_tv, 2);
            Fonts.getInstance().setTextViewFont(cancellation_amount_tv, 2);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_fromTour, 2);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_toTour, 2);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_Tour, 2);
            Fonts.getInstance().setTextViewFont(cancellation_amount_tv_forTour, 2);


            // Separators go only between rows: with three policies, the first two show one and the
            // last hides it.
            if (i < (list.size() - 1)) {
                dotted_seperater.setVisibility(View.VISIBLE);
            } else {
                dotted_seperater.setVisibility(View.GONE);
            }

            if (setterVoucher.getComboName() != null && !setterVoucher.getComboName().isEmpty()) {

                tourNameTV.setText(tb.getProductName());
                lay_policy.setVisibility(View.GONE);
                lay_policy_forTour.setVisibility(View.VISIBLE);

                // Combo dates are trimmed before parsing; the plain branch below passes the dates
                // untrimmed.
                cancellation_date_tv_fromTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, list.get(i).getFromDate().trim()));
                cancellation_date_tv_toTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, list.get(i).getToDate().trim()));
                cancellation_amount_tv_forTour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(list.get(i).getCancellationAmount())));

                cancellationLayout.addView(root2);

            } else if (tb.getServiceName().equalsIgnoreCase("city tour")) {
                lay_policy.setVisibility(View.GONE);
                lay_policy_forTour.setVisibility(View.VISIBLE);
                tourNameTV.setVisibility(View.GONE);

                cancellation_date_tv_fromTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT20, RaynaUtils.DATE_FORMAT.FORMAT20, list.get(i).getFromDate().trim()));
                cancellation_date_tv_toTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT20, RaynaUtils.DATE_FORMAT.FORMAT20, list.get(i).getToDate().trim()));
                cancellation_amount_tv_forTour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(list.get(i).getCancellationAmount())));

                cancellationLayout.addView(root2);

            } else {
                lay_policy.setVisibility(View.VISIBLE);
                lay_policy_forTour.setVisibility(View.GONE);
                tourNameTV.setVisibility(View.GONE);

                cancellation_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(i).getFromDate()) + " TO " +
                        RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(i).getToDate()));
                cancellation_amount_tv.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(list.get(i).getCancellationAmount())));
                cancellationLayout.addView(root2);
            }


        }
        container_for_view.addView(root1);

        // A bare AlertDialog with no title and a transparent window, so only the inflated layout's
        // own background shows. Both the close icon and OK just dismiss it.
        final AlertDialog alert = new AlertDialog.Builder(
                context).create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alert.setView(root);
        img_close_cancelPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        btnDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();


    }

    /**
     * Converts a policy amount using the currency and factor stored by showCancellationPolicy.
     * "AED" is compared exactly, with case; 36.7 at factor 3.67 gives 10. Calling this before
     * those fields are set throws a NullPointerException.
     */
    private double getConvertedAmount(double costToCustomer) {

        return currency.equals("AED") ? costToCustomer
                : costToCustomer / currencyFactor;

    }

    /**
     * Cancellation dialog for a non-hotel booking. It fills in the voucher details and this
     * booking's converted total, finds the policy that applies now, shows the refund and charge
     * that policy implies, and passes the request to the activity only once a reason longer than 8
     * characters is entered.
     */
    private void openCanelBookingDialog(final SetterVoucher setterVoucher, TourBookingList tourBookingList) {

        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View root = li
                .inflate(R.layout.cancellation_detail, null);
        final ImageView img_close_cancelPolicy = (ImageView) root.findViewById(R.id.img_close_cancelPolicy);
        TextView txt_label_reference_no = (TextView) root.findViewById(R.id.reference_no_value);
        TextView txt_label_passenger_name = (TextView) root.findViewById(R.id.passenger_name_value);
        TextView txt_label_booking_date = (TextView) root.findViewById(R.id.booking_date_value);
        TextView txt_label_total_amount = (TextView) root.findViewById(R.id.total_amount_value);
        TextView txt_refundable_amount = (TextView) root.findViewById(R.id.refundable_amount_value);
        TextView txtCancelReason = (TextView) root.findViewById(R.id.txtCancelReason);
        final EditText edtxtCancelReason = (EditText) root.findViewById(R.id.edtxtCancelReason);
        TextView txt_cancellation_amount = (TextView) root.findViewById(R.id.cancellation_amount_value);

        txt_label_reference_no.setText(setterVoucher.getReferenceNo());
        txt_label_passenger_name.setText(setterVoucher.getPassengerName());
        txt_label_booking_date.setText(RaynaUtils.displayDate(setterVoucher.getBookingDate()));
        txtCancelReason.setVisibility(View.VISIBLE);
        edtxtCancelReason.setVisibility(View.VISIBLE);

        // The total here compares "AED" with case, while the row price ignores case.
        double amount = (!setterVoucher.getLocalCurrency().equals("AED")) ?
                tourBookingList.getTotalAmount() / setterVoucher.getLocalCurrencyFactor() : tourBookingList.getTotalAmount();

        txt_label_total_amount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(amount));

        // Picks the first policy, in list order, that belongs to this booking and whose to-date is
        // still ahead of now. A new formatter is made for each policy because
        // convertLocalTimeToDubai changes the formatter's time zone.
        CancellationPolicy cp = null;
        for (int i = 0; i < setterVoucher.getCancellationPolicy().size(); i++) {
            CancellationPolicy tempCP = setterVoucher.getCancellationPolicy().get(i);
            if (tempCP.getBookingId() == Integer.parseInt(tourBookingList.getBookingId())) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                    String formattedDate = sdf.format(Calendar.getInstance().getTime());
                    // After this call, sdf uses the booking's GMT offset, so the to-date and the
                    // converted current time below are both parsed in that zone. The round trip
                    // keeps the current instant apart from dropped milliseconds. The to-date is
                    // read as wall-clock time in that zone: 6:00 PM with offset +04:00 is 14:00
                    // GMT.
                    String currentDubaiTime = convertLocalTimeToDubai(sdf, formattedDate, tourBookingList.getTimeZone());
                    Date tempDate = sdf.parse(tempCP.getToDate());
                    Timestamp currentTimestamp = new Timestamp(sdf.parse(currentDubaiTime).getTime());
                    //current time in dubai

                    Timestamp expectedTimeStamp = new Timestamp(tempDate.getTime());

                    // A policy whose to-date has passed is skipped. One whose to-date fails to
                    // parse is logged and skipped too.
                    if (currentTimestamp.compareTo(expectedTimeStamp) < 0) {
                        cp = setterVoucher.getCancellationPolicy().get(i);
                        break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.d("non_refundable_diloug", "exception:" + e);
                }
            }

        }

        double max = 0;
        for (int i = 0; i < setterVoucher.getCancellationPolicy().size(); i++) {
            if (max < setterVoucher.getCancellationPolicy().get(i).getCancellationAmount()) {
                max = setterVoucher.getCancellationPolicy().get(i).getCancellationAmount();
            }
        }


        // When a policy is in force, the charge is rounded to a whole amount and subtracted from
        // the booking's refundable amount, which is a string parsed here and throws if not
        // numeric. Both values are then converted: refundable "500" with a charge of 120.4 gives
        // 380 and 120 in AED, or about 103.54 and 32.70 at factor 3.67. Without such a policy,
        // both fields keep their layout text.
        if (cp != null) {
            double cancellationCharge = Math.round(cp.getCancellationAmount());

            double refundableAmount = Double.valueOf(tourBookingList.getRefundableAmount()) - cancellationCharge;

            double refundableInLocalCurrency = (setterVoucher.getLocalCurrency().equals("AED")) ? refundableAmount :
                    refundableAmount / setterVoucher.getLocalCurrencyFactor();

            txt_refundable_amount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(refundableInLocalCurrency));

            cancellationCharge = (setterVoucher.getLocalCurrency().equals("AED") ? cancellationCharge :
                    cancellationCharge / setterVoucher.getLocalCurrencyFactor());
            Log.d("non_refundable_diloug", "Cancellation charge : " + RaynaUtils.displayCurrency(cancellationCharge));
            txt_cancellation_amount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(cancellationCharge));
        }

        // The window is set to full width before the dialog is shown.
        final AlertDialog Deletedialog = new AlertDialog.Builder(context).create();
        Deletedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Deletedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Deletedialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Deletedialog.setView(root);

        root.findViewById(R.id.btnDialogCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Deletedialog.dismiss();
            }
        });

        img_close_cancelPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Deletedialog.dismiss();
            }
        });

        root.findViewById(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reason rule: an empty reason gets one toast and 1 to 8 characters get another.
                // Only 9 or more, spaces included, dismiss the dialog and call cancelBooking. "Too
                // early" (9 characters) passes; "Too late" (8) does not.
                if (edtxtCancelReason.getText().length() == 0) {

                    Toast.makeText(context, "Please Enter Cancellation Reason", Toast.LENGTH_SHORT).show();

                } else if (edtxtCancelReason.getText().length() <= 8) {

                    Toast.makeText(context, "Cancellation reason must be more than 8 characters!", Toast.LENGTH_SHORT).show();

                } else {
                    Deletedialog.dismiss();
                    ((ActivityBookingDetail) context).cancelBooking(setterVoucher, tourBookingList, edtxtCancelReason.getText().toString());
                }
            }
        });

        Deletedialog.show();
    }
    /**
     * Cancellation dialog for hotel bookings. It differs from the tour dialog in how it reads the
     * policies' to-dates.
     */
    private void openCanelBookingDialogHotel(final SetterVoucher setterVoucher, double totalAmount, final String bookingId) {

        // Builds the same cancellation_detail layout as the tour dialog, but takes the booking's
        // total and id directly instead of the booking object.
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View root = li
                .inflate(R.layout.cancellation_detail, null);
        final ImageView img_close_cancelPolicy = (ImageView) root.findViewById(R.id.img_close_cancelPolicy);
        TextView txt_label_reference_no = (TextView) root.findViewById(R.id.reference_no_value);
        TextView txt_label_passenger_name = (TextView) root.findViewById(R.id.passenger_name_value);
        TextView txt_label_booking_date = (TextView) root.findViewById(R.id.booking_date_value);
        TextView txt_label_total_amount = (TextView) root.findViewById(R.id.total_amount_value);
        TextView txt_refundable_amount = (TextView) root.findViewById(R.id.refundable_amount_value);
        TextView txtCancelReason = (TextView) root.findViewById(R.id.txtCancelReason);
        final EditText edtxtCancelReason = (EditText) root.findViewById(R.id.edtxtCancelReason);
        TextView txt_cancellation_amount = (TextView) root.findViewById(R.id.cancellation_amount_value);

        txt_label_reference_no.setText(setterVoucher.getReferenceNo());
        txt_label_passenger_name.setText(setterVoucher.getPassengerName());
        txt_label_booking_date.setText(RaynaUtils.displayDate(setterVoucher.getBookingDate()));
        txtCancelReason.setVisibility(View.VISIBLE);
        edtxtCancelReason.setVisibility(View.VISIBLE);

        // The total is converted with the same case-sensitive "AED" test as in the tour dialog.
        double amount = (!setterVoucher.getLocalCurrency().equals("AED")) ?
                totalAmount / setterVoucher.getLocalCurrencyFactor() : totalAmount;

        txt_label_total_amount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(amount));

        // As in the tour dialog, only this booking's policies count. Unlike it, to-dates are
        // date-only "MM/dd/yyyy". They are parsed in the device's default zone at midnight, so a
        // policy ends at the start of its to-date on the device clock.
        CancellationPolicy cp = null;
        for (int i = 0; i < setterVoucher.getCancellationPolicy().size(); i++) {
            CancellationPolicy tempCP = setterVoucher.getCancellationPolicy().get(i);
            // The booking id string is parsed on every pass, outside the try, so a non-numeric id
            // throws NumberFormatException here.
            if (tempCP.getBookingId() != Integer.parseInt(bookingId)) continue;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                Date tempDate = sdf.parse(tempCP.getToDate());
                long cpDateTimeStamp = tempDate.getTime();

                // A to-date that is today already counts as passed, since its midnight is behind
                // the current time.
                long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                if (currentTimestamp < cpDateTimeStamp) {
                    cp = setterVoucher.getCancellationPolicy().get(i);
                    break;
                }

            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("non_refundable_diloug", "exception:" + e);
            }
        }
        // The refund starts from the total passed in, not from a refundable-amount field: a total
        // of 1000 with a charge of 250.6 gives 749 and 251 in AED. With no policy in force, the
        // refundable field shows 0 and the charge field keeps its layout text.
        if (cp != null) {
            double cancellationCharge = Math.round(cp.getCancellationAmount());
            double refundableAmount = totalAmount - cancellationCharge;

            double refundableInLocalCurrency = (setterVoucher.getLocalCurrency().equals("AED")) ? refundableAmount :
                    refundableAmount / setterVoucher.getLocalCurrencyFactor();

            txt_refundable_amount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(refundableInLocalCurrency));

            cancellationCharge = (setterVoucher.getLocalCurrency().equals("AED") ? cancellationCharge :
                    cancellationCharge / setterVoucher.getLocalCurrencyFactor());
            Log.d("non_refundable_diloug", "Cancellation charge : " + RaynaUtils.displayCurrency(cancellationCharge));
            txt_cancellation_amount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(cancellationCharge));
        } else {
            // non refundable case
            txt_refundable_amount.setText(setterVoucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(0.0));
            Log.d("non_refundable_diloug", "non refundable");
        }

        final AlertDialog Deletedialog = new AlertDialog.Builder(context).create();
        Deletedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Deletedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Deletedialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Deletedialog.setView(root);

        root.findViewById(R.id.btnDialogCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Deletedialog.dismiss();
            }
        });

        img_close_cancelPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Deletedialog.dismiss();
            }
        });

        // Applies the same reason rule as the tour dialog; a valid reason goes to
        // cancelBookingHotel with the booking id string.
        root.findViewById(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtxtCancelReason.getText().length() == 0){

                    Toast.makeText(context, "Please Enter Cancellation Reason",Toast.LENGTH_SHORT).show();

                } else if (edtxtCancelReason.getText().length() <= 8){

                    Toast.makeText(context, "Cancellation reason must be more than 8 characters!",Toast.LENGTH_SHORT).show();

                }else {
                    Deletedialog.dismiss();
                    ((ActivityBookingDetail) context).cancelBookingHotel(setterVoucher, bookingId, edtxtCancelReason.getText().toString());
                }

            }
        });

        Deletedialog.show();
    }

    /**
     * Re-renders a time string in the zone "GMT" plus hours. It parses formattedDate in sdf's
     * current zone, switches sdf to that zone and formats the same instant again: with hours
     * "+04:00" and sdf on GMT, 10:00:00 AM becomes 02:00:00 PM. sdf stays switched, which the
     * caller relies on. An offset string that TimeZone cannot read falls back to GMT.
     */
    private String convertLocalTimeToDubai(SimpleDateFormat sdf, String formattedDate, String hours) {
        Date date = null;
        try {
            date = sdf.parse(formattedDate);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT" + hours));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("non_refundable_diloug", "current time zone of dubai----" + sdf.format(date));
        return sdf.format(date);
    }

    /**
     * Mail form for one booking's voucher. Sender and subject are prefilled and read-only; the
     * recipient is typed in and checked before the activity is asked to mail the voucher. The
     * local dialog is used throughout, not the adapter's field of the same name.
     */
    private void sendByMailDialog(final String referenceNo, final String bookingId, final String ticketType, String email, String tourName) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.layout_dialog_send_by_mail);
        // Back presses and outside taps do not close it; only cancel, the close icon or a valid
        // send do.
        dialog.setCancelable(false);
        final EditText et_recipient_email = (EditText) dialog.findViewById(R.id.recipient_email_et);
        TextView txt_recipient_email_label = (TextView) dialog.findViewById(R.id.recipient_email_tv);


        TextView txt_senderMail_label = (TextView) dialog.findViewById(R.id.sender_email_tv);
        final EditText et_senderMail = (EditText) dialog.findViewById(R.id.sender_email_et);

        TextView txt_subject_label = (TextView) dialog.findViewById(R.id.subject_tv);
        final EditText et_subject = (EditText) dialog.findViewById(R.id.subject_et);

        ImageView img_close_cancelPolicy = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);

        txt_senderMail_label.setVisibility(View.VISIBLE);
        et_senderMail.setVisibility(View.VISIBLE);
        txt_subject_label.setVisibility(View.VISIBLE);
        et_subject.setVisibility(View.VISIBLE);

        et_senderMail.setText(email);
        // Not focusable in either mode, so the prefilled sender cannot be edited.
        et_senderMail.setFocusable(false);
        et_senderMail.setFocusableInTouchMode(false);

        // The subject comes from a string resource filled in with the reference number and the
        // tour name.
        String subject = context.getResources().getString(R.string.voucher_email_subject, referenceNo, tourName);

        et_subject.setText(subject);
        et_subject.setFocusable(false);
        et_subject.setFocusableInTouchMode(false);
        et_subject.setMaxLines(3);

        Fonts.getInstance().setEditTextFont(et_recipient_email, 2);
        Fonts.getInstance().setEditTextFont(et_senderMail, 2);
        Fonts.getInstance().setEditTextFont(et_subject, 2);

        Fonts.getInstance().setTextViewFont(txt_recipient_email_label, 3);
        Fonts.getInstance().setTextViewFont(txt_senderMail_label, 3);
        Fonts.getInstance().setTextViewFont(txt_subject_label, 3);


        dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String EmailStr = et_recipient_email.getText().toString();

                // A valid recipient is passed to the activity with "0" as the third argument, and
                // the dialog closes.
                if (RaynaUtils.isValidEmail(EmailStr)) {

                    ((ActivityBookingDetail) context).downloadVoucherPdfOrMail(referenceNo, bookingId, "0", EmailStr, ticketType);
                    dialog.dismiss();

                } else {

                    // An invalid address keeps the dialog open to be corrected.
                    Toast.makeText(context, "please (valid) enter email id", Toast.LENGTH_SHORT).show();
                }
            }
        });

        img_close_cancelPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


}
