/*
 * Groups one hotel's part of the updated-rates reply: the rate breakup, cancellation entries, date
 * allocations and room details, along with the cart id they belong to. Each list is whatever Gson
 * parsed, or null if its key is absent.
 */
package com.obmebex.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obmebex.android.hotel.setters.RoomRateDetail;

import java.util.List;

public class HotelCart {

    @SerializedName("HotelRateBreakup")
    @Expose
    private List<RoomRateDetail> hotelRateBreakup;
    @SerializedName("CancellationDetails")
    @Expose
    private List<CancellationDetail> cancellationDetails;
    @SerializedName("HotelAllocations")
    @Expose
    private List<HotelAllocation> hotelAllocations;
    /**
     * Held once per hotel cart here, while LstHotelAllocation carries a UserCartId on each
     * allocation.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("RoomDetails")
    @Expose
    private List<RoomDetail> roomDetails;

    public List<RoomRateDetail> getHotelRateBreakup() {
        return hotelRateBreakup;
    }

    public List<CancellationDetail> getCancellationDetails() {
        return cancellationDetails;
    }

    public List<HotelAllocation> getHotelAllocations() {
        return hotelAllocations;
    }

    public Integer getUserCartId() {
        return userCartId;
    }

    public List<RoomDetail> getRoomDetails() {
        return roomDetails;
    }
}
