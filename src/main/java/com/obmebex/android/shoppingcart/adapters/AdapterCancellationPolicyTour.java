/*
 * Binds cancellation rules for a cart item to list rows, using the tour layout when serviceName is
 * "Tour" and the visa layout otherwise. The constructor precomputes tourIdList so getView can show
 * the tour name header and separator only on the first row of each tour, and for combo rows it
 * also writes a marker per row into the caller's tourCancellist. Tour rows parse their T-separated
 * dates and show either a charge from the start date or no charge up to the end date, while a list
 * holding a single rule is labelled non-refundable instead. Visa rows show the cancellation
 * percentage.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.shoppingcart.setters.AllServiceTypeCancellation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdapterCancellationPolicyTour extends BaseAdapter {

    private List<AllServiceTypeCancellation> allServiceTypeCancellationList;
    private Context context;
    private String serviceName;
    private String visaName;
    /**
     * Tour dates use a 24-hour clock and are rebuilt into this shape before parsing; the display
     * format keeps the time but puts the day first.
     */
    private SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
    /**
     * Shared by every getView call and overwritten by each parse.
     */
    private Calendar calendar = Calendar.getInstance();
    private List<String> tourIdList = new ArrayList<>();
    /**
     * Replaced in the constructor by the caller's list itself, so markers added there are visible
     * to the caller.
     */
    private List<String> tourCancellist = new ArrayList<>();
    private List<String> tourCancellistnew = new ArrayList<>();

    private List<String> tourCancellistnew1 = new ArrayList<>();

    /**
     * Set by getView when a row's start is after its end; as a field it stays true for later rows
     * once set.
     */
    private boolean isNonRefundable;

    private boolean isNonRefundableNew;

    public AdapterCancellationPolicyTour(Context context, List<AllServiceTypeCancellation> allServiceTypeCancellationList, String serviceName, String visaName, List<String> tourCancellist) {
        this.allServiceTypeCancellationList = allServiceTypeCancellationList;
        this.context = context;
        this.serviceName = serviceName;
        this.visaName = visaName;
        this.tourCancellist = tourCancellist;
        // Fills tourIdList with one entry per row, so add(i, ...) always appends. Rows keep their
        // tour id (combo rows, isCombo == 1, their cart id) the first time it appears and get "-1"
        // after that.
        for (int i = 0; i < allServiceTypeCancellationList.size(); i++) {
            AllServiceTypeCancellation allServiceTypeCancellation = allServiceTypeCancellationList.get(i);
            // A null isCombo counts as not a combo.
            if (allServiceTypeCancellation.getIsCombo() != null && allServiceTypeCancellation.getIsCombo() == 1) {
                if (!tourIdList.contains(allServiceTypeCancellation.getUserCartId().toString())) {
                    tourIdList.add(i, allServiceTypeCancellation.getUserCartId().toString());
                } else {
                    tourIdList.add(i, "-1");
                }
                // For combo rows the caller's list gets, at position i, the cart id when it
                // already holds that id and "-2" otherwise. add(i, ...) needs the list to have at
                // least i entries, else it throws IndexOutOfBoundsException, and each insert
                // shifts the entries already there.
                if (tourCancellist.contains(allServiceTypeCancellation.getUserCartId().toString())) {
                    tourCancellist.add(i, allServiceTypeCancellation.getUserCartId().toString());
                } else {
                    tourCancellist.add(i, "-2");
                }
            } else {
                if (!tourIdList.contains(allServiceTypeCancellation.getTourId())) {
                    tourIdList.add(i, allServiceTypeCancellation.getTourId());
                } else {
                    tourIdList.add(i, "-1");
                }
            }
        }
    }

    @Override
    public int getCount() {
        return allServiceTypeCancellationList.size();
    }

    @Override
    public Object getItem(int i) {
        return allServiceTypeCancellationList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        AllServiceTypeCancellation allServiceTypeCancellation = allServiceTypeCancellationList.get(i);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_sc_cancellation_row, viewGroup, false);
            view.setTag(viewHolder);
            viewHolder.txt_roomType = (TextView) view.findViewById(R.id.txt_roomType);
            viewHolder.txtLastDateToCancel = (TextView) view.findViewById(R.id.txtLastDateToCancel);
            viewHolder.txt_policyName = (TextView) view.findViewById(R.id.txt_policyName);
            viewHolder.txt_policyName_value = (TextView) view.findViewById(R.id.txt_policyName_value);
            viewHolder.lineSeparator = view.findViewById(R.id.view_room_separater);
            viewHolder.non_refund_id=view.findViewById(R.id.non_refund_id);
            viewHolder.arrow_id=view.findViewById(R.id.arrow_id);
            viewHolder.lin_arrow_id=view.findViewById(R.id.lin_arrow_id);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The comparison ignores case, so "tour" also takes this branch; any other name, an empty
        // one included, takes the visa branch.
        if(serviceName.equalsIgnoreCase("Tour")) {
            Log.d("testing", "i :" + i);
            // The header is hidden for any id containing "-1", which covers the repeat marker set
            // in the constructor.
            if (!tourIdList.get(i).contains("-1")) {
                viewHolder.txt_roomType.setText("Tour Name : " + allServiceTypeCancellation.getTourName());
                viewHolder.txt_roomType.setVisibility(View.VISIBLE);
                viewHolder.lineSeparator.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txt_roomType.setVisibility(View.GONE);
                viewHolder.lineSeparator.setVisibility(View.GONE);
            }
            String fromdate = allServiceTypeCancellation.getFromDate();
            String todate = allServiceTypeCancellation.getToDate();
            // Dates arrive as date and time joined by "T", and they are rejoined with a space to
            // match inputFormat. A value without "T" throws ArrayIndexOutOfBoundsException, which the
            // ParseException catch does not handle.
            String fromParts[] = fromdate.split("T");
            String toParts[] = todate.split("T");

            // If a parse fails, a value not yet set stays 0 and is formatted as the epoch instant
            // in the device's time zone.
            long fromMillis = 0;
            long toMillis = 0;
            try {
                calendar.setTime(inputFormat.parse(fromParts[0] + " " + fromParts[1]));
                fromMillis = calendar.getTimeInMillis();
                calendar.setTime(inputFormat.parse(toParts[0] + " " + toParts[1]));
                toMillis = calendar.getTimeInMillis();

                if (fromMillis > toMillis) {
                    isNonRefundable = true;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            List<AllServiceTypeCancellation> toursList = new ArrayList<>();
            toursList.addAll(allServiceTypeCancellationList);
            // With exactly one rule the row gets the non-refundable label and the arrow views are
            // hidden; the policy text views are not written here, so a recycled row keeps its
            // earlier text.
            if (allServiceTypeCancellationList.size()==1){
                viewHolder.arrow_id.setVisibility(View.GONE);
                viewHolder.non_refund_id.setText("Non Refundable");
                viewHolder.non_refund_id.setVisibility(View.VISIBLE);
                viewHolder.lin_arrow_id.setVisibility(View.GONE);
                Log.d(String.valueOf(context), "Non Refundable");

            }else {

                // A positive amount shows the start date with the converted charge; zero or less
                // shows the end date with no charge.
                if (allServiceTypeCancellation.getCancellationAmount() > 0) {
                    viewHolder.txt_policyName.setText(displayFormat.format(fromMillis) + " onwards");
                    String amount = "You will be charged " + RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(getConvertedAmount(allServiceTypeCancellation.getCancellationAmount()));
                    viewHolder.txt_policyName_value.setText(amount);
                    Log.d(String.valueOf(context), "You will be charged");
                } else {
                    viewHolder.txt_policyName.setText(displayFormat.format(toMillis) + " or earlier");
                    viewHolder.txt_policyName_value.setText("No Charge");
                    Log.d(String.valueOf(context), "No Charge");
                }
            }
        } else {
            // Visa rows always show the visa name. "Not Refundable" is written only at exactly 100
            // percent; below it the row shows the percentage charged.
            viewHolder.txt_roomType.setText("Visa Option Name : " + visaName);
            if(allServiceTypeCancellation.getCancellationPercentage() == 100)
            {
                viewHolder.txt_policyName.setText("Not Refundable");
            } else {
                viewHolder.txt_policyName.setText("Cancellation charge");
            }
            viewHolder.txt_policyName_value.setText(allServiceTypeCancellation.getCancellationPercentage() + "%");
        }
        return view;
    }

    /**
     * Child views found once per inflated row and kept in its tag; the visa branch writes only
     * three of them.
     */
    private class ViewHolder {
        private View lineSeparator;
        private TextView txt_roomType;
        private TextView txtLastDateToCancel;
        private TextView txt_policyName;
        private TextView txt_policyName_value;
        private TextView non_refund_id;
        private ImageView arrow_id;
        private LinearLayout lin_arrow_id;

    }


    /**
     * AED is treated as the base currency: other currencies divide by the current exchange value,
     * so 100 with a value of 4 gives 25.
     */
    private double getConvertedAmount(double fare) {
        return (!RaynaCurrencyManager.currentCurrency.equals("AED")) ? (fare / RaynaCurrencyManager.currentCurrencyExchangeValue) : fare;
    }
}
