/*
 * One destination entry that Gson can parse from a reply, or that code can build with the setters.
 * The same JSON keys apply in both directions.
 */
package com.obmebex.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Hotel destination (city) of the destination search. */
public class SetterDestination {
    /**
     * Id can be set but has no getter, so code cannot read it back through this class.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * TypeId is a string while the other ids are Integer.
     */
    @SerializedName("TypeId")
    @Expose
    private String typeId;
    /**
     * DetailId and CountryId are Integer wrappers and are null when the key is missing. Unboxing
     * either to int then throws NullPointerException.
     */
    @SerializedName("DetailId")
    @Expose
    private Integer detailId;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;

    public Integer getDetailId() {
        return detailId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDetailId(Integer detailId) {
        this.detailId = detailId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
