/*
 * Read-only holder for one cancellation charge as parsed from JSON, with the charge as a number
 * and both range ends kept as unparsed date strings.
 */
package com.obmebex.android.cancelationpolicy.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Cancellation charge of a booking for a date range. */
public class CancellationPolicy {
    /**
     * An int, so an absent key reads as 0 rather than null.
     */
    @SerializedName("BookingId")
    @Expose
    private int bookingId;
    @SerializedName("CancellationAmount")
    @Expose
    private double cancellationAmount;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;

    public int getBookingId() {
        return bookingId;
    }

    public double getCancellationAmount() {
        return cancellationAmount;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}
