/*
 * Holds only the hotel id of one room entry; Gson skips any other keys in the room JSON.
 */
package com.obmebex.android.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomDetail {

    @SerializedName("OwnsystemHotelId")
    @Expose
    private String ownsystemHotelId;

    public String getOwnsystemHotelId() {
        return ownsystemHotelId;
    }
}
