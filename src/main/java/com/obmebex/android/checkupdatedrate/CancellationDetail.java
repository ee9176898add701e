/*
 * Read-only holder for one hotel cancellation entry of the updated-rates reply, filled by Gson
 * from the key named in each SerializedName. Every field, prices included, is kept as a string, so
 * amounts must be parsed before any arithmetic, and a missing key leaves its field null.
 */
package com.obmebex.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancellationDetail {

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
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    /**
     * Its JSON key matches the RoomNo key of LstHotelCancel, not that class's separate RoomNumber
     * key.
     */
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    /**
     * MealId and the hotel, room type and supplier fields below all match keys of the same name in
     * LstHotelCancel.
     */
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;

    public String getAgentCancellationPrice() {
        return agentCancellationPrice;
    }

    public String getCompanyCancellationPrice() {
        return companyCancellationPrice;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getMealId() {
        return mealId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getSupplierName() {
        return supplierName;
    }
}
