/*
 * Request-side allocation entry with setters only. It carries the same keys as the reply's
 * HotelAllocation plus UserCartId, all as strings, so numbers from that reply must be turned into
 * text before they are set.
 */
package com.obmebex.android.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstHotelAllocation {

    @SerializedName("AllocationDate")
    @Expose
    private String allocationDate;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("AllocationSlabID")
    @Expose
    private String allocationSlabID;
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    /**
     * In the reply, HotelCart holds UserCartId once, while here each allocation carries its own
     * copy.
     */
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;

    public void setAllocationDate(String allocationDate) {
        this.allocationDate = allocationDate;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setAllocationSlabID(String allocationSlabID) {
        this.allocationSlabID = allocationSlabID;
    }

    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }
}
