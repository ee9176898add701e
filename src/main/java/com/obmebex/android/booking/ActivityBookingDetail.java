package com.obmebex.android.booking;

import android.support.v7.app.AppCompatActivity;

import com.obmebex.android.booking.setters.SetterVoucher;
import com.obmebex.android.booking.setters.TourBookingList;

import java.util.ArrayList;

// SKELETON: to be completed (issue 8)
public class ActivityBookingDetail extends AppCompatActivity {

    public void voucherBookingDialog(String bookingId, String serviceName, String totalAmount, String referenceNo, boolean isCombo, boolean flag) {
    }

    public void showTicketNotAvailableDialog() {
    }

    public void checkStoragePermission(String referenceNo, int bookingId, int isTicketDownloded, String comboId, String ticketType, ArrayList<String> ticketCountList, String isgenraltypeticket) {
    }

    public void checkSharePdfDownloaded(String referenceNo, int bookingId, int isTicketDownloded, String comboId, String ticketType, ArrayList<String> ticketCountList, String isgenraltypeticket, boolean isRefundable) {
    }

    public void checkStoragePermissionPdf(String referenceNo, String bookingId, String ticketType, String extra) {
    }

    public void cancelBooking(SetterVoucher voucher, TourBookingList booking, String reason) {
    }

    public void cancelBookingHotel(SetterVoucher voucher, String bookingId, String reason) {
    }

    public void downloadVoucherPdfOrMail(String referenceNo, String bookingId, String flag, String recipientEmail, String ticketType) {
    }
}
