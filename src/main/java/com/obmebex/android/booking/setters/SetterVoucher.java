/*
 * Holds one voucher as Gson builds it from a booking reply: each field is named by its
 * SerializedName key, and the getters return the fields as parsed. A key missing from the reply
 * leaves objects and lists null, numbers 0 and booleans false. @Expose only takes effect on a Gson
 * built to require it; a plain new Gson() reads every field.
 */
package com.obmebex.android.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obmebex.android.cancelationpolicy.setters.CancellationPolicy;

import java.util.ArrayList;

/** Voucher of a booking with its bookings, policies and passengers. */
public class SetterVoucher {
    /**
     * One entry per booking under this voucher; the voucher screen picks one by index.
     */
    @SerializedName("TourBookingList")
    @Expose
    private ArrayList<TourBookingList> tourBookingList;
    @SerializedName("CancellationPolicy")
    @Expose
    private ArrayList<CancellationPolicy> cancellationPolicy;
    @SerializedName("PassengerDetails")
    @Expose
    private ArrayList<PassengerDetail> passengerDetails;
    /**
     * The voucher's reference, sent as ReferenceNo when cancelling its bookings.
     */
    @SerializedName("ReferenceNo")
    @Expose
    private String referenceNo;
    @SerializedName("PassengerName")
    @Expose
    private String passengerName;
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * Currency the amounts are shown in; for anything other than AED the screen divides the
     * booking total by localCurrencyFactor.
     */
    @SerializedName("LocalCurrency")
    @Expose
    private String localCurrency;
    @SerializedName("LocalCurrencyFactor")
    @Expose
    private double localCurrencyFactor;
    @SerializedName("ComboName")
    @Expose
    private String comboName;
    /**
     * Adult, child and infant counts are 0 when the reply omits them.
     */
    @SerializedName("Adult")
    @Expose
    private int adult;
    @SerializedName("Children")
    @Expose
    private int children;
    @SerializedName("Infant")
    @Expose
    private int infant;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("ProcessingType")
    @Expose
    private String processingType;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("SupplierRefNo")
    @Expose
    private String supplierRefNo;
    /**
     * The reply key IsDocumentUploaded maps to this flag, which is read through
     * isDocumentUploaded.
     */
    @SerializedName("IsDocumentUploaded")
    @Expose
    private boolean documentUploaded;

    /**
     * Returns the held list itself, so changes made to it change this voucher.
     */
    public ArrayList<TourBookingList> getTourBookingList() {
        return tourBookingList;
    }

    public ArrayList<CancellationPolicy> getCancellationPolicy() {
        return cancellationPolicy;
    }

    public ArrayList<PassengerDetail> getPassengerDetails() {
        return passengerDetails;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getEmail() {
        return email;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public double getLocalCurrencyFactor() {
        return localCurrencyFactor;
    }

    public String getComboName() {
        return comboName;
    }

    public int getAdult() {
        return adult;
    }

    public int getChildren() {
        return children;
    }

    public int getInfant() {
        return infant;
    }

    public String getNationality() {
        return nationality;
    }

    public String getProcessingType() {
        return processingType;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierRefNo() {
        return supplierRefNo;
    }

    public boolean isDocumentUploaded() {
        return documentUploaded;
    }
}
