/*
 * Shows one booking of a voucher as a block of HTML text, taking the voucher and the booking's
 * index from the ModelVoucherDetailsNew singleton, which the caller must fill before starting this
 * screen. The layout is the generic message layout, and its toolbar control closes the screen.
 */
package com.obmebex.android.booking;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.booking.model.ModelVoucherDetailsNew;
import com.obmebex.android.booking.setters.PassengerDetail;
import com.obmebex.android.booking.setters.SetterVoucher;
import com.obmebex.android.booking.setters.TourBookingList;

/** The voucher of the booking selected in ModelVoucherDetailsNew. */
public class ActivityVoucherDetailNew extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // The model is read only at creation, so changing it later does not update this screen.
        SetterVoucher voucher = ModelVoucherDetailsNew.getInstance().getSetterVoucher();
        // The stored position indexes the voucher's TourBookingList and must lie within that list.
        TourBookingList booking = voucher.getTourBookingList().get(ModelVoucherDetailsNew.getInstance().getPositionOfSelcetdVoucher());
        String passengers = "";
        for (PassengerDetail passenger : voucher.getPassengerDetails()) {
            // Names are joined with ", ", with the separator skipped before the first, e.g. "A,
            // B".
            passengers += (passengers.isEmpty() ? "" : ", ") + passenger.getName();
        }
        // AED totals are shown as they are; other currencies divide by the voucher's factor, e.g.
        // 500 with factor 2 shows 250.00.
        double amount = voucher.getLocalCurrency().equals("AED") ? booking.getTotalAmount()
                : booking.getTotalAmount() / voucher.getLocalCurrencyFactor();
        ((TextView) findViewById(R.id.toolbar_text)).setText("Voucher " + voucher.getReferenceNo());
        ((TextView) findViewById(R.id.message_tv)).setText(Html.fromHtml("<b>" + booking.getProductName() + "</b> (" + booking.getServiceName() + ")"
                + "<br>Voucher no: " + booking.getAgentVoucherNo()
                + "<br>Status: " + booking.getBookingStatus()
                + "<br>Date: " + RaynaUtils.displayDate(booking.getTravelDate())
                + (booking.getCheckOutDate() != null ? " to " + RaynaUtils.displayDate(booking.getCheckOutDate()) : "")
                + (booking.getRoomType() != null ? "<br>Room: " + booking.getRoomType() : "")
                + (booking.getTransferType() != null ? "<br>Transfer: " + booking.getTransferType() : "")
                + "<br>Adults: " + voucher.getAdult() + ", children: " + voucher.getChildren()
                + "<br>Passengers: " + passengers
                + "<br>Amount: " + voucher.getLocalCurrency() + " " + RaynaUtils.displayCurrency(amount)));
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> finish());
    }
}
