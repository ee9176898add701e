/*
 * Carries one tour option name, which Gson fills from the reply key TourOptionName and which can
 * only be read.
 */
package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Rate option of a cart tour. */
public class TourRateOption {
    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;

    public String getTourOptionName() {
        return tourOptionName;
    }
}
