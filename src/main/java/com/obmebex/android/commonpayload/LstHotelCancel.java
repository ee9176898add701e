/*
 * Request-side hotel cancellation entry with setters only, and every field a string. Its keys
 * cover all of those in the reply's CancellationDetail. It adds ServiceId, RoomNumber,
 * WithInCancellationDeadLine and BoardTypeID, which have no counterpart there.
 */
package com.obmebex.android.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstHotelCancel {

    /**
     * Prices are text on both sides, so a price from CancellationDetail can be passed straight
     * through without parsing.
     */
    @SerializedName("AgentCancellationPrice")
    @Expose
    private String agentCancellationPrice;
    @SerializedName("CompanyCancellationPrice")
    @Expose
    private String companyCancellationPrice;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    /**
     * RoomNumber and the RoomNo below are separate JSON keys; setting one leaves the other unset.
     */
    @SerializedName("RoomNumber")
    @Expose
    private String roomNumber;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("WithInCancellationDeadLine")
    @Expose
    private String withInCancellationDeadLine;
    @SerializedName("BoardTypeID")
    @Expose
    private String boardTypeID;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;

    public void setAgentCancellationPrice(String agentCancellationPrice) {
        this.agentCancellationPrice = agentCancellationPrice;
    }

    public void setCompanyCancellationPrice(String companyCancellationPrice) {
        this.companyCancellationPrice = companyCancellationPrice;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Takes a string, so the key is sent as text rather than as a JSON boolean; a boolean flag
     * needs converting first, for example String.valueOf(true) gives "true".
     */
    public void setWithInCancellationDeadLine(String withInCancellationDeadLine) {
        this.withInCancellationDeadLine = withInCancellationDeadLine;
    }

    public void setBoardTypeID(String boardTypeID) {
        this.boardTypeID = boardTypeID;
    }

    /**
     * Matches the reply's RoomNo key, so the value from CancellationDetail.getRoomNo can be passed
     * in unchanged.
     */
    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
}
