/*
 * Maps one city entry of the hotel search settings: the city and its country, plus a selected
 * flag.
 */
package com.obmebex.android.obmebex.markup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** City of the agent's hotel search settings. */
public class DestinationDetails {
    @SerializedName("Selected")
    @Expose
    private boolean selected;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    /**
     * countryId and cityId are Integer, not int, so an absent or null value stays null, and
     * unboxing it to int throws NullPointerException.
     */
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("CityId")
    @Expose
    private Integer cityId;
    @SerializedName("CityName")
    @Expose
    private String cityName;

    /**
     * Named getSelected rather than isSelected; returns false when the reply omits the key.
     */
    public boolean getSelected() {
        return selected;
    }

    public String getCountryName() {
        return countryName;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
