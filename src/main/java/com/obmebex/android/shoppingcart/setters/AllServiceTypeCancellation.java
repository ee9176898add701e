/*
 * Gson model for one cancellation rule, with the cart item, tour, date range, amount and
 * percentage read from JSON. tourName and timeZone carry no @SerializedName, so Gson maps them
 * under their own field names, and the cart screen sets tourName after parsing.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One cancellation policy entry; tourName and timeZone are set by the checkout screen. */
public class AllServiceTypeCancellation {

    /**
     * Integer, so a missing key reads as null; ShoppingCartObject reads its own IsCombo as a
     * boolean.
     */
    @SerializedName("IsCombo")
    @Expose
    private Integer isCombo;
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("TourId")
    @Expose
    private String tourId;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    /**
     * Primitive, so a missing amount reads as 0.0 rather than null.
     */
    @SerializedName("CancellationAmount")
    @Expose
    private double cancellationAmount;
    /**
     * A whole-number percentage; a missing key reads as 0.
     */
    @SerializedName("CancellationPercentage")
    @Expose
    private int cancellationPercentage;
    private String tourName;
    private String timeZone;

    public Integer getIsCombo() {
        return isCombo;
    }

    public Integer getUserCartId() {
        return userCartId;
    }

    public String getTourId() {
        return tourId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public double getCancellationAmount() {
        return cancellationAmount;
    }

    public int getCancellationPercentage() {
        return cancellationPercentage;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
