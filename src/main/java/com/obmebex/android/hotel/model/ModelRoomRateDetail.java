/*
 * Keeps one shared list of RoomRateDetail entries in a static instance created when the class
 * loads, with a setter to replace it and a getter to read it.
 */
package com.obmebex.android.hotel.model;

import com.obmebex.android.hotel.setters.RoomRateDetail;

import java.util.ArrayList;

/** Rate breakup of the hotel shown on the detail screen. */
public class ModelRoomRateDetail {
    private static ModelRoomRateDetail instance = new ModelRoomRateDetail();
    private ArrayList<RoomRateDetail> roomRateDetails;

    public static ModelRoomRateDetail getInstance() {
        return instance;
    }

    public void setRoomRateDetails(ArrayList<RoomRateDetail> roomRateDetails) {
        this.roomRateDetails = roomRateDetails;
    }

    /**
     * Null until set. The list returned is the one that was stored, not a copy.
     */
    public ArrayList<RoomRateDetail> getRoomRateDetails() {
        return roomRateDetails;
    }
}
