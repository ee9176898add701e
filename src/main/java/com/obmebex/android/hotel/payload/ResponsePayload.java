/*
 * Binds one response JSON object to eight lists, one per key named in @SerializedName. Each list
 * holds the element type that ParserHotel reads from a single JSON array or, for HotelMinStay, the
 * type that ModelHotelMinStay stores. Gson builds the object through the implicit no-argument
 * constructor, fills only the keys present and leaves the rest null. Getters return the stored
 * lists themselves rather than copies, so edits made through them change this payload, and setters
 * replace a list by reference.
 */
package com.obmebex.android.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obmebex.android.hotel.setters.ComplementaryDetail;
import com.obmebex.android.hotel.setters.HotelAllocation;
import com.obmebex.android.hotel.setters.HotelCommonInfo;
import com.obmebex.android.hotel.setters.LstHotelDetail;
import com.obmebex.android.hotel.setters.LstRoomDetail;
import com.obmebex.android.hotel.setters.RoomRateDetail;
import com.obmebex.android.hotel.setters.SetterCancellationPolicy;

import java.util.ArrayList;

public class ResponsePayload {

    @SerializedName("HotelDetails")
    @Expose
    private ArrayList<LstHotelDetail> hotelDetails = null;
    @SerializedName("RoomDetails")
    @Expose
    private ArrayList<LstRoomDetail> roomDetails = null;
    /**
     * Same element type that parseHotelCancellationPolicy builds, so lists from either source can
     * be combined.
     */
    @SerializedName("CancellationDetails")
    @Expose
    private ArrayList<SetterCancellationPolicy> cancellationDetails = null;
    @SerializedName("RoomRateDetails")
    @Expose
    private ArrayList<RoomRateDetail> roomRateDetails = null;
    @SerializedName("HotelAllocations")
    @Expose
    private ArrayList<HotelAllocation> hotelAllocations = null;
    @SerializedName("ComplementaryDetails")
    @Expose
    private ArrayList<ComplementaryDetail> complementaryDetails = null;
    @SerializedName("HotelCommonInfo")
    @Expose
    private ArrayList<HotelCommonInfo> hotelCommonInfo = null;

    /**
     * Same element type as ModelHotelMinStay's list, so this list can be passed to
     * setRoomHotelMinStay or addMoreHotelMinStay.
     */
    @SerializedName("HotelMinStay")
    @Expose
    private ArrayList<HotelMinStay> hotelMinStay = null;

    /**
     * @return The hotelDetails
     */
    public ArrayList<LstHotelDetail> getHotelDetails() {
        return hotelDetails;
    }

    /**
     * @param hotelDetails The HotelDetails
     */
    public void setHotelDetails(ArrayList<LstHotelDetail> hotelDetails) {
        this.hotelDetails = hotelDetails;
    }

    /**
     * @return The roomDetails
     */
    public ArrayList<LstRoomDetail> getRoomDetails() {
        return roomDetails;
    }

    /**
     * @param roomDetails The RoomDetails
     */
    public void setRoomDetails(ArrayList<LstRoomDetail> roomDetails) {
        this.roomDetails = roomDetails;
    }

    /**
     * @return The cancellationDetails
     */
    public ArrayList<SetterCancellationPolicy> getCancellationDetails() {
        return cancellationDetails;
    }

    /**
     * @param cancellationDetails The CancellationDetails
     */
    public void setCancellationDetails(ArrayList<SetterCancellationPolicy> cancellationDetails) {
        this.cancellationDetails = cancellationDetails;
    }

    /**
     * @return The roomRateDetails
     */
    public ArrayList<RoomRateDetail> getRoomRateDetails() {
        return roomRateDetails;
    }

    /**
     * @param roomRateDetails The RoomRateDetails
     */
    public void setRoomRateDetails(ArrayList<RoomRateDetail> roomRateDetails) {
        this.roomRateDetails = roomRateDetails;
    }

    /**
     * @return The hotelAllocations
     */
    public ArrayList<HotelAllocation> getHotelAllocations() {
        return hotelAllocations;
    }

    /**
     * @param hotelAllocations The HotelAllocations
     */
    public void setHotelAllocations(ArrayList<HotelAllocation> hotelAllocations) {
        this.hotelAllocations = hotelAllocations;
    }

    /**
     * @return The complementaryDetails
     */
    public ArrayList<ComplementaryDetail> getComplementaryDetails() {
        return complementaryDetails;
    }

    /**
     * @param complementaryDetails The ComplementaryDetails
     */
    public void setComplementaryDetails(ArrayList<ComplementaryDetail> complementaryDetails) {
        this.complementaryDetails = complementaryDetails;
    }

    /**
     * @return The hotelCommonInfo
     */
    public ArrayList<HotelCommonInfo> getHotelCommonInfo() {
        return hotelCommonInfo;
    }

    /**
     * @param hotelCommonInfo The HotelCommonInfo
     */
    public void setHotelCommonInfo(ArrayList<HotelCommonInfo> hotelCommonInfo) {
        this.hotelCommonInfo = hotelCommonInfo;
    }

    /**
     * Returns null when the response had no "HotelMinStay" key, and passing that null to
     * addMoreHotelMinStay throws NullPointerException.
     */
    public ArrayList<HotelMinStay> getHotelMinStay() {
        return hotelMinStay;
    }

    public void setHotelMinStay(ArrayList<HotelMinStay> hotelMinStay) {
        this.hotelMinStay = hotelMinStay;
    }
}
