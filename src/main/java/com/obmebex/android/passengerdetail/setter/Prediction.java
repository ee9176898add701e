/*
 * Gson model of one place suggestion, read from the key description; PlacesAdaptertwo shows that
 * text as a row.
 */
package com.obmebex.android.passengerdetail.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prediction {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
