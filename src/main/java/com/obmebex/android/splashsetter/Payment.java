/*
 * Gson model of one payment entry, read back through getters; of its values, only PayOderBy can
 * also be set.
 */
package com.obmebex.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One payment option of the portal. */
public class Payment {
    /**
     * int, so an absent PayOderBy reads as 0.
     */
    @SerializedName("PayOderBy")
    @Expose
    private int payOderBy;
    @SerializedName("PayName")
    @Expose
    private String payName;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;

    public int getPayOderBy() {
        return payOderBy;
    }

    public void setPayOderBy(int payOderBy) {
        this.payOderBy = payOderBy;
    }

    public String getPayName() {
        return payName;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
