/*
 * Read-only holder for one room allocation on one date, taken from the updated-rates reply.
 */
package com.obmebex.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelAllocation {

    @SerializedName("AllocationDate")
    @Expose
    private String allocationDate;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    /**
     * Boxed Integer fields stay null when the key is missing, unlike an int; LstHotelAllocation
     * sends these same keys as strings, so copying one over needs a conversion, such as 2 to "2".
     */
    @SerializedName("AllocationSlabID")
    @Expose
    private Integer allocationSlabID;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomNo")
    @Expose
    private Integer roomNo;

    public String getAllocationDate() {
        return allocationDate;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public Integer getAllocationSlabID() {
        return allocationSlabID;
    }

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    public Integer getRoomNo() {
        return roomNo;
    }
}
