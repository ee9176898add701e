/*
 * Builds a hotel search request for Gson to serialise under the @SerializedName keys. Each setter
 * stores one value and there are no getters, so the object is only read through serialisation.
 * Every value except the room list is a String, numbers and flags included, so callers format them
 * first: three nights are passed as "3", not 3. Fields never set stay null and, under Gson's
 * defaults, are left out of the JSON.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelSearchlst {

    @SerializedName("AgentID")
    @Expose
    private String agentID;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;
    @SerializedName("HotelID")
    @Expose
    private String hotelID;
    @SerializedName("HotelType")
    @Expose
    private String hotelType;
    /**
     * Held as text, not a boolean, like the other flag fields here.
     */
    @SerializedName("IsAvailable")
    @Expose
    private String isAvailable;
    @SerializedName("IsB2BOrB2C")
    @Expose
    private String isB2BOrB2C;
    @SerializedName("IsMobile")
    @Expose
    private String isMobile;
    /**
     * The only structured field; the Room list is written as a JSON array of room objects.
     */
    @SerializedName("Rooms")
    @Expose
    private List<Room> rooms;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("Residency")
    @Expose
    private String residency;
    @SerializedName("StarEnd")
    @Expose
    private String starEnd;
    @SerializedName("StarStart")
    @Expose
    private String starStart;
    /**
     * Night count as text; nothing here checks that it matches the check-in and check-out dates.
     */
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("UserName")
    @Expose
    private String userName;

    /**
     * Like every setter here, it stores the value as given, with no trimming or validation.
     */
    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setIsB2BOrB2C(String isB2BOrB2C) {
        this.isB2BOrB2C = isB2BOrB2C;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    /**
     * The caller's list reference is stored, not copied, so changes made to it before
     * serialisation appear in the request.
     */
    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setResidency(String residency) {
        this.residency = residency;
    }

    public void setStarEnd(String starEnd) {
        this.starEnd = starEnd;
    }

    public void setStarStart(String starStart) {
        this.starStart = starStart;
    }

    public void setNoofNights(String noofNights) {
        this.noofNights = noofNights;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
