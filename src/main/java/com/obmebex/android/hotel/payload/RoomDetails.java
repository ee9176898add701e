/*
 * Describes one requested room as a JSON object inside Payload's Rooms array. Every value, counts
 * included, is a string set by the caller.
 */
package com.obmebex.android.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One room of a hotel search request. */
public class RoomDetails {
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;
    @SerializedName("NoofAdults")
    @Expose
    private String noofAdults;
    /**
     * There are exactly two child-age slots, and nothing ties them to NoOfChild. With one child,
     * Child2Age stays null and Gson leaves it out by default.
     */
    @SerializedName("Child1Age")
    @Expose
    private String child1Age;
    @SerializedName("Child2Age")
    @Expose
    private String child2Age;
    @SerializedName("RoomName")
    @Expose
    private String roomName;
    @SerializedName("RoomType")
    @Expose
    private String roomType;

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public void setNoofAdults(String noofAdults) {
        this.noofAdults = noofAdults;
    }

    public void setChild1Age(String child1Age) {
        this.child1Age = child1Age;
    }

    public void setChild2Age(String child2Age) {
        this.child2Age = child2Age;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
