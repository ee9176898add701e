/*
 * Gson model of the white-label reply: lists of Home, Voucher and Payment entries, plus the CDN
 * path, rate category and two flags.
 */
package com.obmebex.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The portal's white-label configuration. */
public class SetterWhiteLableAPIDetails {
    /**
     * Each list is null when its key is absent.
     */
    @SerializedName("Home")
    @Expose
    private List<Home> home;
    @SerializedName("Voucher")
    @Expose
    private List<Voucher> voucher;
    @SerializedName("Payment")
    @Expose
    private List<Payment> payment;
    @SerializedName("CDN_Path")
    @Expose
    private String cDNPath;
    @SerializedName("RateCategoryId")
    @Expose
    private Integer rateCategoryId;
    /**
     * Both booleans default to false when their keys are absent; this class has setters but no
     * getters for them.
     */
    @SerializedName("IsConcierge")
    @Expose
    private boolean concierge;
    @SerializedName("IsSubagent")
    @Expose
    private boolean subagent;

    public List<Home> getHome() {
        return home;
    }

    public List<Voucher> getVoucher() {
        return voucher;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public String getCDN_Path() {
        return cDNPath;
    }

    public Integer getRateCategoryId() {
        return rateCategoryId;
    }

    public void setRateCategoryId(Integer rateCategoryId) {
        this.rateCategoryId = rateCategoryId;
    }

    public void setConcierge(boolean concierge) {
        this.concierge = concierge;
    }

    /**
     * Stores the given value as is, so passing false clears the flag.
     */
    public void setSubagentTrue(boolean subagent) {
        this.subagent = subagent;
    }
}
