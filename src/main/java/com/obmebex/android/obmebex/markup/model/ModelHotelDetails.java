/*
 * Maps the hotel settings reply (a markup number, a city list, supplier and nationality strings,
 * and a star-rating list), each read through a getter.
 */
package com.obmebex.android.obmebex.markup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of gethotelsearchapp: the agent's hotel search settings. */
public class ModelHotelDetails {
    @SerializedName("Markup")
    @Expose
    private double markup;
    /**
     * Both lists stay null when their key is absent, so readers must check for null before
     * iterating.
     */
    @SerializedName("CityList")
    @Expose
    private List<DestinationDetails> cityList;
    @SerializedName("Supplier")
    @Expose
    private String supplier;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("StarRatingList")
    @Expose
    private List<StarRatingList> starRatingList;

    public double getMarkup() {
        return markup;
    }

    public List<DestinationDetails> getCityList() {
        return cityList;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getNationality() {
        return nationality;
    }

    public List<StarRatingList> getStarRatingList() {
        return starRatingList;
    }
}
