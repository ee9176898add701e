/*
 * Maps one entry of the currency list reply to three strings (the short code, the display symbol
 * and the full name), each keyed by the JSON name in its annotation.
 */
package com.obmebex.android.obmebex.currency.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Currency of the currency list. */
public class SetterCurrencyListResponse {
    @SerializedName("CurrencyShortname")
    @Expose
    private String currencyShortname;
    @SerializedName("CurrencySymbol")
    @Expose
    private String currencySymbol;
    @SerializedName("CurrencyFullName")
    @Expose
    private String currencyFullName;

    public String getCurrencyShortname() {
        return currencyShortname;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * The one field with a setter, so the symbol can be replaced after parsing.
     */
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyFullName() {
        return currencyFullName;
    }
}
