/*
 * Request model for one room of a booking search: callers fill it through setters, and Gson turns
 * it to JSON under the SerializedName keys.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no getters, so the values leave this object only through Gson reading the fields by
 * reflection.
 */
public class Room {

    @SerializedName("Child1Age")
    @Expose
    private String child1Age;
    @SerializedName("Child2Age")
    @Expose
    private String child2Age;
    /**
     * The key is spelled "NoofAdults" here but "NoOfAdults" in RoomType, so the two do not share
     * JSON.
     */
    @SerializedName("NoofAdults")
    @Expose
    private String noofAdults;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    @SerializedName("RoomName")
    @Expose
    private String roomName;

    public void setChild1Age(String child1Age) {
        this.child1Age = child1Age;
    }

    public void setChild2Age(String child2Age) {
        this.child2Age = child2Age;
    }

    public void setNoofAdults(String noofAdults) {
        this.noofAdults = noofAdults;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
