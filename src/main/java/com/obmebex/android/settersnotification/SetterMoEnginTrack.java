/*
 * Carries an event's properties for Gson serialisation, each field written under the capitalised
 * JSON name in its @SerializedName. Every field is a reference type, price and quantity included,
 * so a property whose setter was never called stays null, and Gson by default leaves null fields
 * out of the JSON.
 */
package com.obmebex.android.settersnotification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Properties of an analytics event; unset ones are left out. */
public class SetterMoEnginTrack {
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Service")
    @Expose
    private String service;
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * Double rather than double so an unset price stays null instead of becoming 0.0.
     */
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("HotelId")
    @Expose
    private String hotelId;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("CityName")
    @Expose
    private String cityName;

    public void setName(String name) {
        this.name = name;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The primitive argument is boxed into the Double field, so once this is called the price is
     * always present.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
