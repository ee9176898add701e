/*
 * Gson model of a place lookup reply; predictions holds the parsed suggestions, or null when the
 * key is missing.
 */
package com.obmebex.android.passengerdetail.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Responprediction {

    @SerializedName("predictions")
    @Expose
    private List<Prediction> predictions;

    public List<Prediction> getPredictions() {
        return predictions;
    }
}
