/*
 * Builds the chosen hotel as a JSON object for a later request, mostly from values that arrive in
 * LstHotelDetail. Fields can only be set, and Gson reads them by reflection when writing the
 * request. SetterSearchCriteria places this object under HotelRoomSearch, and with Gson's default
 * settings any field left null is left out of the output.
 */
package com.obmebex.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Chosen hotel, sent as HotelRoomSearch with the room-detail request. */
public class SetterHotelDetail {
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    /**
     * Price and rating are Double wrappers, so when unset they are left out rather than written as
     * 0.
     */
    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice;
    @SerializedName("HotelFrontImage")
    @Expose
    private String hotelFrontImage;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Location")
    @Expose
    private String location;
    /**
     * Keeps the Longitute spelling, so this key matches the one LstHotelDetail reads.
     */
    @SerializedName("Longitute")
    @Expose
    private String longitute;
    /**
     * Written under OwnsystemHotelId, the same key that LstHotelDetail, LstRoomDetail and the
     * policy rows carry.
     */
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("Rating")
    @Expose
    private Double rating;
    /**
     * The ids and tokens from here on are passed through unchanged; this class neither checks nor
     * combines them.
     */
    @SerializedName("RaynaId")
    @Expose
    private String raynaId;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    /**
     * The key here is OfficeId, while LstHotelDetail reads OfficeID. setOfficeId takes the value
     * that getOfficeID returns there.
     */
    @SerializedName("OfficeId")
    @Expose
    private String officeId;
    @SerializedName("AvailToken")
    @Expose
    private String availToken;
    @SerializedName("ContractID")
    @Expose
    private String contractID;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public void setFinalSellingPrice(Double finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    public void setHotelFrontImage(String hotelFrontImage) {
        this.hotelFrontImage = hotelFrontImage;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitute(String longitute) {
        this.longitute = longitute;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public void setRaynaId(String raynaId) {
        this.raynaId = raynaId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public void setAvailToken(String availToken) {
        this.availToken = availToken;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }
}
