/*
 * Binds hotel cancellation rules to list rows, one row per rule. The constructor walks the rules
 * once and records for each position either the room number or "-1" when that room already
 * appeared, and getView uses this to show the room header and separator only on a room's first
 * row. Each row then shows either a charge from the rule's start date, converted into the current
 * currency, or no charge up to its end date.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.content.Context;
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
import com.obmebex.android.shoppingcart.setters.HotelCancellst;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdapterCancellationPolicyHotel extends BaseAdapter{

    private List<HotelCancellst> hotelCancellstList;
    private Context context;
    /**
     * One entry per row, built in the constructor: the room number on the first row that has it,
     * "-1" on later rows for the same room.
     */
    private List<String> roomCountList;
    /**
     * Shared by every getView call and overwritten by each parse.
     */
    private Calendar calendar = Calendar.getInstance();
    private String lstRoomName = "";
    /**
     * Source dates are month first with a 12-hour clock and AM/PM marker; displayFormat shows the
     * same instant day first.
     */
    private SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    private SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
    private String mRoomTypeName;

    public AdapterCancellationPolicyHotel(Context context, List<HotelCancellst> hotelCancellstList, String mRoomTypeName){
        this.context = context;
        this.hotelCancellstList = hotelCancellstList;
        this.roomCountList = new ArrayList<>();
        HotelCancellst hotelCancellst;
        this.mRoomTypeName = mRoomTypeName;
        // Each pass appends, because i equals the list's size. Room numbers 1, 1, 2 give ["1",
        // "-1", "2"].
        for(int i = 0; i<hotelCancellstList.size() ; i++){
            hotelCancellst = hotelCancellstList.get(i);

            if(!roomCountList.contains(hotelCancellst.getRoomNo())){
                roomCountList.add(i, hotelCancellst.getRoomNo());
            }else{
                roomCountList.add(i, "-1");
            }
        }
    }

    @Override
    public int getCount() {
        return hotelCancellstList.size();
    }

    @Override
    public Object getItem(int i) {
        return hotelCancellstList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        HotelCancellst hotelCancellst = hotelCancellstList.get(i);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_sc_cancellation_row, viewGroup, false);
            view.setTag(viewHolder);
            viewHolder.lineSeparator  = view.findViewById(R.id.view_room_separater);
            viewHolder.txt_roomType = (TextView) view.findViewById(R.id.txt_roomType);
            viewHolder.txtLastDateToCancel = (TextView) view.findViewById(R.id.txtLastDateToCancel);
            viewHolder.txt_policyName = (TextView) view.findViewById(R.id.txt_policyName);
            viewHolder.txt_policyName_value=view.findViewById(R.id.txt_policyName_value);
            viewHolder.arrow_id=view.findViewById(R.id.arrow_id);
            viewHolder.non_refund_id=view.findViewById(R.id.non_refund_id);
            viewHolder.lin_arrow_id=view.findViewById(R.id.lin_arrow_id);
        }
        else{
            viewHolder = (ViewHolder) view.getTag();
        }

        if(roomCountList.get(i) != "-1"){
            String roomPrefix = "";
            // The "Room N: " prefix is added only when there are more than two rows and some row
            // is room "2"; rows for rooms 1, 1, 2 give a header starting "Room 1: ".
            if(roomCountList.size() > 2 && roomCountList.contains("2")){
                roomPrefix = "Room " + hotelCancellst.getRoomNo() + ": ";
            }
            // A name already holding "-" is shown as is; otherwise the part of the meal id before
            // its first ":" is appended after a dash.
            if(hotelCancellst.getRoomTypeName().contains("-")) {
                viewHolder.txt_roomType.setText(roomPrefix + hotelCancellst.getRoomTypeName());
            }else{
                viewHolder.txt_roomType.setText(roomPrefix + hotelCancellst.getRoomTypeName() + "-" + hotelCancellst.getMealId().split(":")[0]);
            }
            // These supplier checks run after the lines above and replace their text: the first
            // supplier gets the plain room type name when there is more than one row, and
            // otherwise either supplier gets the name passed to the constructor.
            if(roomCountList.size() > 1 && hotelCancellst.getSupplierName().equalsIgnoreCase("Trvaco")) {
                viewHolder.txt_roomType.setText(roomPrefix + hotelCancellst.getRoomTypeName());
            }else if(hotelCancellst.getSupplierName().equalsIgnoreCase("Hotelbeds") || hotelCancellst.getSupplierName().equalsIgnoreCase("Trvaco")){
                viewHolder.txt_roomType.setText(roomPrefix + mRoomTypeName);
            }
            viewHolder.txt_roomType.setVisibility(View.VISIBLE);
            viewHolder.lineSeparator.setVisibility(View.VISIBLE);
        }else{
            viewHolder.txt_roomType.setVisibility(View.GONE);
            viewHolder.lineSeparator.setVisibility(View.GONE);
        }

        long fromMillis = 0;
        long toMillis = 0;

        // If a parse fails, a value not yet set stays 0 and is formatted as the epoch instant in
        // the device's time zone.
        try {
            calendar.setTime(inputFormat.parse(hotelCancellst.getFromDate()));
            fromMillis = calendar.getTimeInMillis();
            calendar.setTime(inputFormat.parse(hotelCancellst.getToDate()));
            toMillis = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The price is a string parsed on each call; a non-numeric value throws
        // NumberFormatException, which is not caught here.
        if (Double.parseDouble(hotelCancellst.getAgentCancellationPrice()) > 0) {
            viewHolder.txt_policyName.setText(displayFormat.format(fromMillis) + " onwards");
            String amount = "You will be charged " + RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(getConvertedAmount(Double.parseDouble(hotelCancellst.getAgentCancellationPrice())));
            viewHolder.txt_policyName_value.setText(amount);
        } else {
            viewHolder.txt_policyName.setText(displayFormat.format(toMillis) + " or earlier");
            viewHolder.txt_policyName_value.setText("No Charge");
        }
        return view;
    }
    /**
     * Child views found once when a row is inflated and kept in its tag, so recycled rows skip the
     * lookups.
     */
    private class ViewHolder{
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
