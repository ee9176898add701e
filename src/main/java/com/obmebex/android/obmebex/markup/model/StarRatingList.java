package com.obmebex.android.obmebex.markup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Star rating ticked by default in the hotel search. */
public class StarRatingList {
    @SerializedName("StarRatings")
    @Expose
    private int starRatings;

    public int getStarRatings() {
        return starRatings;
    }
}
