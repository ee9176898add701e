/*
 * Model of one city in the tour city list, with id, names, minimum tour price and an image path
 * set through a setter.
 */
package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** City of the tour city list. */
public class SetterPrefferdCity {
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    /**
     * Double, so an absent MinPrice stays null, which AdapterCity shows as no price.
     */
    @SerializedName("MinPrice")
    @Expose
    private Double minPrice;
    /**
     * Carries no SerializedName or Expose, so a Gson instance set to require Expose skips it.
     */
    private String imagePath;

    public Double getMinPrice() {
        return minPrice;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
