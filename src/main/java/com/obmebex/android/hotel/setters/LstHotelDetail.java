/*
 * Maps one hotel object of a JSON reply, filled by Gson from the keys in its annotations. Most
 * fields are read-only; the description, image list and front image also have setters, so they can
 * be replaced after parsing. Its values line up with SetterHotelDetail, which carries a chosen
 * hotel in a later request, and SetterFilterSettings can hold one instance.
 */
package com.obmebex.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Hotel of a hotel search reply. */
public class LstHotelDetail {
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    @SerializedName("RaynaId")
    @Expose
    private String raynaId;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    /**
     * Both the key and the field are spelled Longitute. Changing the annotation value would stop
     * it matching the JSON key.
     */
    @SerializedName("Longitute")
    @Expose
    private String longitute;
    /**
     * Rating and price are Double wrappers and are null when the key is missing. Unboxing null
     * into a double throws NullPointerException, so check it first.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;
    @SerializedName("FinalSellingPrice")
    @Expose
    private Double finalSellingPrice;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("HotelFrontImage")
    @Expose
    private String hotelFrontImage;
    /**
     * Null, not an empty list, when the key is absent, so code that loops over getLstHotelImages
     * must check for null.
     */
    @SerializedName("LstHotelImages")
    @Expose
    private List<LstHotelImage> lstHotelImages;
    /**
     * The token, session and supplier fields below are only stored and returned; this class never
     * changes them.
     */
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    /**
     * Read from the OfficeID key, while SetterHotelDetail writes the same value under OfficeId.
     * Copying it across changes the key's casing.
     */
    @SerializedName("OfficeID")
    @Expose
    private String officeID;
    @SerializedName("AvailToken")
    @Expose
    private String availToken;
    @SerializedName("ContractID")
    @Expose
    private String contractID;

    public String getHotelName() {
        return hotelName;
    }

    public String getAddress() {
        return address;
    }

    public Double getFinalSellingPrice() {
        return finalSellingPrice;
    }

    public Double getRating() {
        return rating;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Overwrites the parsed text on this object, so everyone holding the same instance sees the
     * new value.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public List<LstHotelImage> getLstHotelImages() {
        return lstHotelImages;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setLstHotelImages(List<LstHotelImage> lstHotelImages) {
        this.lstHotelImages = lstHotelImages;
    }

    public String getHotelFrontImage() {
        return hotelFrontImage;
    }

    public void setHotelFrontImage(String hotelFrontImage) {
        this.hotelFrontImage = hotelFrontImage;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitute() {
        return longitute;
    }

    public String getLocation() {
        return location;
    }

    public String getRaynaId() {
        return raynaId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getOfficeID() {
        return officeID;
    }

    public String getAvailToken() {
        return availToken;
    }

    public String getContractID() {
        return contractID;
    }
}
