/*
 * Holds one allocation row parsed by Gson. It declares no accessors, so its values can only be
 * reached through reflection.
 */
package com.obmebex.android.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Allocation of a hotel room on one date. */
public class HotelAllocation {
    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    /**
     * RoomNo and AllocationSlabID are Integer wrappers, so a missing key gives null rather than 0.
     * LstRoomDetail reads RoomNo as a string instead.
     */
    @SerializedName("RoomNo")
    @Expose
    private Integer roomNo;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("AllocationSlabID")
    @Expose
    private Integer allocationSlabID;
    @SerializedName("AllocationDate")
    @Expose
    private String allocationDate;
}
