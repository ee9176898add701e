/*
 * Read-only model of one hotel in the cart, built only by Gson, since it has no setters or
 * constructor. Its room types and cancellation entries come as nested lists. Dates, night count
 * and ids stay as the server's strings, so callers parse them themselves.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Hotel row of the shopping cart. */
public class ShoppingCartHotelObject {

    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    /**
     * int, so a reply without UserCartId yields 0.
     */
    @SerializedName("UserCartId")
    @Expose
    private int userCartId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * Declared as ArrayList, so Gson creates an ArrayList here; it is null when the key is absent.
     */
    @SerializedName("RoomTypeArrayList")
    @Expose
    private ArrayList<RoomType> roomTypeArrayList;
    @SerializedName("HotelId")
    @Expose
    private String hotelId;
    /**
     * A double that defaults to 0.0 when absent; it is binary floating point, so sums of totals
     * can carry tiny rounding errors.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private double serviceTotal;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    /**
     * Kept as the server's text; this class does no date parsing.
     */
    @SerializedName("StrCheckInDate")
    @Expose
    private String strCheckInDate;
    @SerializedName("StrCheckOutDate")
    @Expose
    private String strCheckOutDate;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("HotelCity")
    @Expose
    private String hotelCity;
    @SerializedName("XMLCountryId")
    @Expose
    private String xmlCountryId;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;
    @SerializedName("HotelCancellst")
    @Expose
    private List<HotelCancellst> hotelCancellst;

    public String getHotelName() {
        return hotelName;
    }

    public int getUserCartId() {
        return userCartId;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Returns the held list itself, so changes a caller makes show up in this object.
     */
    public ArrayList<RoomType> getRoomTypeArrayList() {
        return roomTypeArrayList;
    }

    public String getHotelId() {
        return hotelId;
    }

    public double getServiceTotal() {
        return serviceTotal;
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getStrCheckInDate() {
        return strCheckInDate;
    }

    public String getStrCheckOutDate() {
        return strCheckOutDate;
    }

    public String getCityId() {
        return cityId;
    }

    public String getHotelCity() {
        return hotelCity;
    }

    public String getXMLCountryId() {
        return xmlCountryId;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    /**
     * The night count is text; callers that need a number must parse it.
     */
    public String getNoofNights() {
        return noofNights;
    }

    public List<HotelCancellst> getHotelCancellst() {
        return hotelCancellst;
    }
}
