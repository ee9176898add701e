/*
 * Reply model for one room of a cart hotel, filled by Gson and read only through getters; the
 * counts are int, while the room number and child ages are Integer.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Room of a cart hotel; both getter spellings of the adult and child counts are called. */
public class RoomType {

    /**
     * The "RoomTypeName" key lands here, so getRoomType returns the type's name, while the id is
     * in roomTypeId.
     */
    @SerializedName("RoomTypeName")
    @Expose
    private String roomType;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("Occupancy")
    @Expose
    private String occupancy;
    /**
     * Primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("NoOfAdults")
    @Expose
    private int rNoOfAdults;
    @SerializedName("NoOfChild")
    @Expose
    private int rNoOfChild;
    @SerializedName("RoomNo")
    @Expose
    private Integer roomNumber;
    /**
     * Integer, so an absent age stays null, and unboxing it into an int would throw.
     */
    @SerializedName("ChildAge1")
    @Expose
    private Integer childAge1;
    @SerializedName("ChildAge2")
    @Expose
    private Integer childAge2;

    public String getRoomType() {
        return roomType;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public int getRNoOfAdults() {
        return rNoOfAdults;
    }

    /**
     * Returns the same field as getRNoOfAdults; only the spelling differs.
     */
    public int getrNoOfAdults() {
        return rNoOfAdults;
    }

    public int getRNoOfChild() {
        return rNoOfChild;
    }

    public int getrNoOfChild() {
        return rNoOfChild;
    }

    public Integer getRoomNumber() {
        return roomNumber;
    }

    public Integer getChildAge1() {
        return childAge1;
    }

    public Integer getChildAge2() {
        return childAge2;
    }
}
