/*
 * Holds one minimum-stay record read from JSON, with @SerializedName binding each field to its
 * exact, case-sensitive key. @Expose changes what Gson reads or writes only when Gson is built
 * with excludeFieldsWithoutExposeAnnotation.
 */
package com.obmebex.android.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelMinStay{

    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;
    /**
     * Kept as a String, like the hotel id, so ids must be matched with equals rather than ==.
     */
    @SerializedName("RoomTypeID")
    @Expose
    private String roomTypeID;
    /**
     * Boxed Integer, so an absent key leaves it null, and unboxing it into an int then throws
     * NullPointerException.
     */
    @SerializedName("Count")
    @Expose
    private Integer count;
    @SerializedName("MinStayText")
    @Expose
    private String minStayText;

    /**
     * @return The ownsystemHotelId
     */
    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }

    /**
     * @param ownsystemHotelId The OwnsystemHotelId
     */
    public void setOwnsystemHotelId(String ownsystemHotelId) {
        this.ownsystemHotelId = ownsystemHotelId;
    }

    /**
     * @return The roomTypeID
     */
    public String getRoomTypeID() {
        return roomTypeID;
    }

    /**
     * @param roomTypeID The RoomTypeID
     */
    public void setRoomTypeID(String roomTypeID) {
        this.roomTypeID = roomTypeID;
    }

    /**
     * @return The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * @param count The Count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @return The minStayText
     */
    public String getMinStayText() {
        return minStayText;
    }

    /**
     * @param minStayText The MinStayText
     */
    public void setMinStayText(String minStayText) {
        this.minStayText = minStayText;
    }

}
