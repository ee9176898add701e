/*
 * Carries the fields of one hotel request, and Gson turns it into a JSON object keyed by the
 * @SerializedName values. Callers fill it through setters only; just the hotel and city IDs can be
 * read back. It sits under the Payload key of SetterSearchCriteria, and each requested room is a
 * RoomDetails entry in the Rooms list.
 */
package com.obmebex.android.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Request body of the hotel API. */
public class Payload {
    @SerializedName("AgentID")
    @Expose
    private String agentID;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    /**
     * A primitive, so it is always written, as 0.0 if never set. String fields left null are
     * dropped by Gson unless serializeNulls is on.
     */
    @SerializedName("AgentCompanyPercentage")
    @Expose
    private double agentCompanyPercentage;
    /**
     * An int rather than a boolean, so the JSON carries a number. It is 0 until setIsRayna is
     * called.
     */
    @SerializedName("IsRayna")
    @Expose
    private int isRayna;
    /**
     * Both star bounds are strings, so the caller chooses their text form. Nothing here checks
     * that StarStart does not exceed StarEnd.
     */
    @SerializedName("StarStart")
    @Expose
    private String starStart;
    @SerializedName("StarEnd")
    @Expose
    private String starEnd;
    /**
     * Dates are plain strings and this class does no parsing, so any checking of their format
     * falls to the caller.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("HotelID")
    @Expose
    private String hotelID;
    /**
     * The night count is sent as text and is not worked out from the two dates. The caller must
     * keep it consistent with them: check-in on the 1st and check-out on the 4th means 3.
     */
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;
    @SerializedName("Residency")
    @Expose
    private String residency;
    @SerializedName("IsB2BOrB2C")
    @Expose
    private String isB2BOrB2C;
    /**
     * Gson writes this as a JSON array with one object per RoomDetails, in list order. A null list
     * is dropped like other null fields, while an empty one is sent as [].
     */
    @SerializedName("Rooms")
    @Expose
    private List<RoomDetails> rooms;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    /**
     * A primitive boolean, so false is written when it was never set.
     */
    @SerializedName("HitOther")
    @Expose
    private boolean hitOther;
    @SerializedName("Prefix")
    @Expose
    private String prefix;

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setAgentCompanyPercentage(double agentCompanyPercentage) {
        this.agentCompanyPercentage = agentCompanyPercentage;
    }

    public void setIsRayna(int isRayna) {
        this.isRayna = isRayna;
    }

    public void setStarStart(String starStart) {
        this.starStart = starStart;
    }

    public void setStarEnd(String starEnd) {
        this.starEnd = starEnd;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    public void setNoofNights(String noofNights) {
        this.noofNights = noofNights;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setResidency(String residency) {
        this.residency = residency;
    }

    public void setIsB2BOrB2C(String isB2BOrB2C) {
        this.isB2BOrB2C = isB2BOrB2C;
    }

    public void setRooms(List<RoomDetails> rooms) {
        this.rooms = rooms;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public void setHitOther(boolean hitOther) {
        this.hitOther = hitOther;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * One of only two getters. Other fields can be written but not read back through this class.
     */
    public String getHotelID() {
        return hotelID;
    }

    public String getCityID() {
        return cityID;
    }
}
