/*
 * Read-only row of a cancellation policy, filled by Gson and kept in a list by
 * ModelHotelRoomsCancellationPolicy. Room number, type id and meal id name the room it applies to,
 * and FromDate and ToDate bound the period.
 */
package com.obmebex.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Cancellation charge of a hotel room for a date range. */
public class SetterCancellationPolicy {
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    /**
     * The dates stay as the raw strings from the reply. Nothing here parses them or checks their
     * order.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    /**
     * The price is a string, so a caller that needs a number must parse it and handle text that
     * does not parse.
     */
    @SerializedName("AgentCancellationPrice")
    @Expose
    private String agentCancellationPrice;

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getMealId() {
        return mealId;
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
