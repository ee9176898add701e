/*
 * Gson model of one hotel cancellation entry per room: room number, room type, meal id, supplier,
 * date range and the agent's cancellation price. Every value is kept as the string the JSON gives,
 * so callers parse it themselves, and a missing key reads as null.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelCancellst {

    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    /**
     * Kept as a string, unlike AllServiceTypeCancellation's numeric amount, so it must be parsed
     * before any arithmetic.
     */
    @SerializedName("AgentCancellationPrice")
    @Expose
    private String agentCancellationPrice;

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getMealId() {
        return mealId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getAgentCancellationPrice() {
        return agentCancellationPrice;
    }
}
