/*
 * Gson reads AvailableLimit into the one field as text; it stays null when the reply lacks that
 * key.
 */
package com.obmebex.android.obmebex.myprofile.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Credit limit of the agent. */
public class CreditLimit {
    @SerializedName("AvailableLimit")
    @Expose
    private String availableLimit;

    public String getAvailableLimit() {
        return availableLimit;
    }
}
